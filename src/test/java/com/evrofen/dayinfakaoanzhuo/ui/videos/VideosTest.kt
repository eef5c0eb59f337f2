package com.evrofen.dayinfakaoanzhuo.ui.videos

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class VideosTest : AppTest() {

    /** 档案 → 讲师视频: the live courses, then one played (its title and description over the player). */
    @Test
    fun aLecturersVideoIsListedAndPlays() {
        logInWithNewPhone()
        openProfile()
        clickText("讲师视频")
        waitForText("周老师")
        waitForText("回放")
        clickText("刑法总论串讲")
        waitForText("从罪刑法定到正当防卫", substring = true)
    }
}
