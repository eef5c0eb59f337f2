package com.evrofen.dayinfakaoanzhuo

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test (the build leaves it out of `mvn test`): Robolectric, the app's host here,
 * launches MainActivity against the replacement server started in-process, goes through the first
 * screens as a user does (splash, login, each tab of the main shell), prints what each shows and
 * saves a screenshot of each to app/target/screenshots. README: how to run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        waitForText("手机验证码")
        show("login")
        logInWithNewPhone()
        waitForText("我的数据")
        show("home")
        for ((tab, name) in listOf("学习" to "study", "题库" to "quiz", "问答" to "ai", "档案" to "profile")) {
            clickText(tab)
            show(name)
        }
    }

    private fun show(name: String) {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun collect(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.children.forEach(::collect)
        }
        collect(compose.onRoot().fetchSemanticsNode())
        println("── $name: " + texts.joinToString(" | "))
        compose.activityRule.scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(System.getProperty("screenshot.dir", "target/screenshots"), "$name.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: ${file.absolutePath}")
        }
    }
}
