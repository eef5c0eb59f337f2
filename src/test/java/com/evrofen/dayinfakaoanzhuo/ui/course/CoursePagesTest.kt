/*
 * Drives two purchase buttons from a fresh login and checks on the test server the one order each
 * creates: a course package from the study tab and a textbook package from the profile catalogue.
 * Nothing marks either order paid, so both stay pending. The textbook test then opens the
 * textbooks while its order is still unpaid.
 */
package com.evrofen.dayinfakaoanzhuo.ui.course

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The course pages and the study materials: a package is ordered and, with no payment service, stays unpaid. */
class CoursePagesTest : AppTest() {

    @Test
    fun aCoursePackageFromTheStudyTabIsOrderedAndStaysUnpaid() {
        val phone = logInWithNewPhone()
        clickText("学习")
        clickText("智能学习")
        waitForText("客观 + 主观 全程班")
        clickText("立即购买")
        // The order appears on the server only after the click's request completes, so the test
        // polls for it. single() then also fails if the click created more than one order.
        waitFor("the order") { server.ordersOf(phone).isNotEmpty() }
        val order = server.ordersOf(phone).single()
        assertEquals(listOf("course", "101", 3980.0, "pending"), listOf(order.kind, order.productId, order.amount, order.status))
    }

    @Test
    fun aBookPackageIsOrderedThenTheTextbooksOpen() {
        val phone = logInWithNewPhone()
        openProfile()
        clickText("购买课程")
        clickText("教材与资料")
        waitForText("卷一 教材全套")
        clickText("立即购买")
        waitFor("the order") { server.ordersOf(phone).isNotEmpty() }
        assertEquals(listOf("book", "book-juan1", "pending"), server.ordersOf(phone).single().let { listOf(it.kind, it.productId, it.status) })
        // At this point the order was just asserted pending, so the textbooks open without any
        // payment.
        clickText("查看教材")
        waitForText("教材")
        waitForText("刑法")
    }
}
