// Home and payment: the home tab's dashboard (subjects, the daily quote; my stats and the exam plan
// are the stats' and the study plan's domains) and purchases (orders priced by the packages of
// Learning, their status, the purchase history). Orders
// stay "pending": no payment service can be had here, so only StubServer.markOrderPaid (tests)
// pays one, and only a paid course order grants membership (User.purchaseStatus / expiry).
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class Home(
    private val accounts: Accounts,
    private val content: Content,
    private val activity: Activity,
    private val learning: Learning,
    load: (String) -> Map<String, Any?>,
) {
    private val seed = load("seed-home.json")
    private val quotes = seed.list("quotes").map { it.intsFixed() }

    private val stamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    private val dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun routes(r: Router) {
        // ---- the home tab ----
        r.get("ios-api/api/subjects") { _ -> envelope(content.subjects.map { it.dto() }) }
        r.get("ios-api/daily-quote") { _ ->
            if (quotes.isEmpty()) fail(404, "暂无每日法言")
            // One quote a day, the same for everyone, moving on at midnight.
            val q = quotes[Math.floorMod(LocalDate.now().toEpochDay(), quotes.size.toLong()).toInt()]
            envelope(q + ("kind" to "quote"))
        }

        // ---- purchases ----
        r.post("ios-api/create-payment-intent") { c ->
            val user = accounts.user(c.userId)
            // The server prices the order; an amount sent by the app is ignored.
            val product = learning.product(c.optInt("courseId"), c.optStr("productId")) ?: fail(404, "商品不存在")
            val order = Order(
                "DY" + LocalDateTime.now().format(stamp) + "%04d".format(random.nextInt(10_000)),
                user.id, product.kind, product.id, product.price, now(),
            )
            activity.orders += order
            ok("订单已创建", "data" to mapOf("orderString" to orderString(order, product.title), "orderId" to order.orderId))
        }
        r.get("ios-api/query-order-status/{orderId}") { c ->
            val order = activity.orders.firstOrNull { it.orderId == c.params["orderId"] && it.userId == c.userId }
                ?: fail(404, "订单不存在")
            val message = if (order.status == "paid") "支付成功" else "订单未支付"
            ok(message, "orderId" to order.orderId, "status" to order.status)
        }
        r.get("ios-api/purchase-history") { c ->
            envelope(activity.paidOrders(c.userId).filter { it.kind == "course" || it.kind == "book" }
                .sortedByDescending { it.paidAt }
                .map { o ->
                    val product = learning.product(o)
                    val paid = date(o.paidAt!!)
                    mapOf(
                        "id" to o.orderId,
                        "productName" to (product?.title ?: o.productId),
                        "purchaseDate" to paid.format(dateTime),
                        "expirationDate" to product?.days?.let { paid.toLocalDate().plusDays(it.toLong()).toString() },
                    )
                })
        }
    }

    /**
     * Called when an order is paid: a course that grants membership sets the buyer's purchaseStatus
     * (keguan + zhuguan make allzhuke) and moves the expiry to paid day + the course's days, or
     * keeps a later one. Books and other kinds of order grant nothing here.
     */
    fun fulfil(order: Order) {
        val product = learning.product(order) ?: return
        val grants = product.grants ?: return
        val user = runCatching { accounts.user(order.userId) }.getOrNull() ?: return
        val today = LocalDate.now()
        val current = user.purchaseExpirationDate?.take(10)?.let { LocalDate.parse(it) }
        val active = user.purchaseStatus?.takeIf { it != "false" && (current == null || current >= today) }
        user.purchaseStatus = when {
            active == null || active == grants -> grants
            else -> "allzhuke"
        }
        val until = date(order.paidAt ?: now()).toLocalDate().plusDays((product.days ?: 365).toLong())
        user.purchaseExpirationDate = (if (active != null && current != null && current > until) current else until).toString()
    }

    /**
     * The string the app hands to Alipay's PayTask.payV2: the parameters of alipay.trade.app.pay.
     * A real server signs it with the merchant's private key; this one is NOT signed (sign is a
     * placeholder), since no merchant account or payment service can be had here.
     */
    fun orderString(o: Order, subject: String): String {
        val biz = Json.write(mapOf(
            "out_trade_no" to o.orderId, "total_amount" to "%.2f".format(o.amount),
            "subject" to subject, "product_code" to "QUICK_MSECURITY_PAY",
        ))
        return listOf(
            "app_id" to "stub", "biz_content" to biz, "charset" to "utf-8", "method" to "alipay.trade.app.pay",
            "sign_type" to "RSA2", "timestamp" to LocalDateTime.now().format(dateTime), "version" to "1.0",
            "sign" to "unsigned-stand-in",
        ).joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, Charsets.UTF_8) }
    }

    private fun date(millis: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
}
