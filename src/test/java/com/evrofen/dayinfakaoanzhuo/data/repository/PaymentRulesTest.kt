/*
 * Checks that creating a course payment does not unlock the course. The order stays pending and
 * the profile shows no purchase until the replacement server marks that order paid.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Payment rules, through the app's repositories against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRulesTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val payment = PaymentRepository(net.api)
    private val user = UserRepository(net.api, net.tokens)

    @Test
    fun anUnpaidOrderLeavesTheCourseLocked() = runBlocking<Unit> {
        val phone = net.logInNewPhone()

        // Course 201 is requested at 1.0 and the reply is a non-blank string; the server then
        // holds exactly one order for this phone.
        assertTrue(ok(payment.createCourseIntent(201, 1.0)).isNotBlank())
        val order = TestBackend.server.ordersOf(phone).single()
        assertEquals(1980.0, order.amount, 0.0)  // the server's price, not the app's
        assertEquals("pending", ok(payment.queryOrder(order.orderId)).status)
        // While the order is pending, purchaseStatus is null and the purchase history is empty.
        assertNull(ok(user.fullProfile()).purchaseStatus)
        assertTrue(ok(user.purchaseHistory()).isEmpty())

        // Only a paid order opens the course.
        TestBackend.server.markOrderPaid(order.orderId)
        assertEquals("paid", ok(payment.queryOrder(order.orderId)).status)
        // Once paid, the profile's purchaseStatus becomes keguan.
        assertEquals("keguan", ok(user.fullProfile()).purchaseStatus)
    }
}
