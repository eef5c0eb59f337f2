package com.evrofen.dayinfakaoanzhuo

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class MainActivityTest : AppTest() {
    @Test
    fun startsOnTheSplashThenLogsInToTheMainShell() {
        logInWithNewPhone()
        clickText("档案")
    }
}
