package com.evrofen.dayinfakaoanzhuo.ui.payment

import androidx.compose.ui.test.onAllNodesWithText
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PaymentIntentRequest
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.StubUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Buying from the catalogue (profile tab → 购买课程) and the purchase history. */
class PurchaseTest : AppTest() {
    @Test
    fun aCourseOrderedFromTheCatalogueStaysUnpaid() {
        val phone = logInWithNewPhone()
        openProfile()
        clickText("购买课程")
        // Each "起" price is the lowest price on the page its card opens.
        listOf("¥3980 起", "¥980 起", "¥1680 起", "¥198 起").forEach { node(it) }
        clickText("客观题课程")
        waitForText("客观题 全程班")
        clickText("立即购买")
        waitFor("the order", timeoutMs = 20_000) { server.ordersOf(phone).isNotEmpty() }
        val order = server.ordersOf(phone).single()
        assertEquals("201", order.productId)
        assertEquals(1980.0, order.amount, 0.0)
        // No payment service here: the order stays pending whatever the Alipay SDK answers.
        assertEquals("pending", order.status)
    }

    @Test
    fun thePurchaseHistoryListsPaidOrdersOnly() {
        val phone = logInWithNewPhone()
        val session = StubUser.phone(phone)
        val paid = runBlocking { session.api().createPaymentIntent(PaymentIntentRequest(productId = "book-all")).data!!.orderId!! }
        runBlocking { session.api().createPaymentIntent(PaymentIntentRequest(productId = "book-juan1")) }
        server.markOrderPaid(paid)
        openProfile()
        clickText("购买记录")
        waitForText("卷一 + 卷二 全套教材")
        waitForText("订单号：$paid")
        assertTrue(compose.onAllNodesWithText("卷一 教材全套").fetchSemanticsNodes().isEmpty())
    }
}
