package com.evrofen.dayinfakaoanzhuo.ui.fortune

import androidx.compose.ui.test.onAllNodesWithText
import com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.StubUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** 周易预测, 考运加持 and 周易记录 from MainActivity, and the fortune rules. */
class FortuneJobsTest : AppTest() {
    /** Logs in, opens 问答 → 上岸算命 and asks with [name] and [numbers]; returns the phone. */
    private fun ask(name: String, vararg numbers: String): String {
        val phone = logInWithNewPhone()
        clickText("问答")
        waitForText("查看全部 →")  // the square's preview loads above the card and moves it
        clickText("上岸算命")
        typeInto("姓名", name)
        numbers.forEachIndexed { i, n -> typeInto("${i + 1}", n) }
        clickText("起卦预测")
        return phone
    }

    @Test
    fun aNameAndThreeNumbersGiveTheHexagramPassOrFailAndTheScoreRange() {
        ask("张三", "123", "456", "789")
        // The server's rule: 123 mod 8 → 震 (雷) above, 456 mod 8 → 乾 (天) below; likely score
        // 150 + (31·123 + 17·456 + 7·789 + the name's code points) mod 71 = 152, ±12, below 180.
        waitForText("雷天卦")
        waitForText("预测未过")
        listOf("140", "152", "164", "详细解读").forEach { waitForText(it) }
    }

    @Test
    fun aBoostGoesToAlipayAndAnUnpaidOneShowsNoPaidInterpretation() {
        val phone = ask("张三", "123", "456", "789")
        waitForText("雷天卦")
        clickText("¥1")
        // The real Alipay SDK, with no Alipay app here, answers at once (resultStatus 5000).
        waitForText("支付失败")
        val order = server.ordersOf(phone).single()
        assertEquals("pending" to 1.0, order.status to order.amount)
        assertTrue(compose.onAllNodesWithText("开运解读").fetchSemanticsNodes().isEmpty())

        // What the app polls for after a payment: nothing while unpaid, the interpretation once paid.
        val repo = FortuneRepository(StubUser.phone(phone).api())
        assertNull(runBlocking { repo.boostResult(order.orderId) })
        server.markOrderPaid(order.orderId)
        val paid = runBlocking { repo.boostResult(order.orderId) }!!
        assertTrue(paid, paid.startsWith("### 卦象精解\n雷天卦") && "### 考运分析" in paid && "### 学习建议" !in paid)
    }

    @Test
    fun theRecordsListMyPredictions() {
        val phone = logInWithNewPhone()
        StubUser.phone(phone).call("POST", "api/submit-prediction", mapOf("examType" to "subjective", "userName" to "李四", "numbers" to listOf(123, 456, 789)))
        openProfile()
        clickText("周易记录")
        waitForText("雷天卦")
        waitForText("李四 · 主观题 · 123 456 789")
    }

    @Test
    fun aPredictionWithFewerThanThreeNumbersIsRefused() {
        val phone = ask("张三", "123", "456")
        waitForText("请输入 3 个 100-999 的数字（任意三位数即可）")
        // The server refuses it too, and keeps nothing.
        val other = StubUser.phone(phone)
        val (status, body) = other.call("POST", "api/submit-prediction", mapOf("userName" to "张三", "numbers" to listOf(123, 456)))
        assertEquals(400 to "请输入 3 个 100-999 的数字", status to body["message"])
        assertEquals(emptyList<Any>(), other.get("api/prediction-history"))
    }
}
