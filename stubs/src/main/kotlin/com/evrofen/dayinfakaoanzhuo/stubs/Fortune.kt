// The fortune (周易) prediction and its paid boost. The prediction is computed from the three numbers
// and the name, so the same input gives the same answer: the upper trigram is the first number mod 8,
// the lower the second mod 8, the moving line (sum of the three) mod 6 + 1; the likely score is
// 150 + (31·n1 + 17·n2 + 7·n3 + the name's code points) mod 71, ±12 for the range, and it passes at
// 180. Each prediction is kept in the user's history. A boost is an order that stays unpaid (no
// payment service here) unless a test marks it paid; only a paid boost has its interpretation.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class Fortune(private val activity: Activity, private val home: Home) {
    private val trigrams = listOf("乾", "兑", "离", "震", "巽", "坎", "艮", "坤")
    private val images = listOf("天", "泽", "火", "雷", "风", "水", "山", "地")
    private val virtues = listOf("刚健进取", "和悦沟通", "明察事理", "奋发起势", "循序渐入", "临险守正", "止而后定", "厚积载物")
    private val tiers = mapOf(1.0 to 2, 5.0 to 3, 10.0 to 4)   // amount → sections of the interpretation

    private val history = mutableListOf<Map<String, Any?>>()
    private val boosts = HashMap<String, Map<String, Any?>>()   // orderId → the prediction it boosts

    fun routes(r: Router) {
        r.post("api/submit-prediction") { c ->
            val name = c.str("userName")
            val numbers = (c.body["numbers"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }.orEmpty()
            if (numbers.size != 3 || numbers.any { it !in 100..999 }) fail(400, "请输入 3 个 100-999 的数字")
            val examType = c.optStr("examType") ?: "objective"
            val result = predict(name, numbers, examType)
            history += mapOf(
                "id" to history.size + 1, "user_id" to c.userId, "exam_type" to if (examType == "subjective") "主观题" else "客观题",
                "user_name" to name, "numbers" to numbers, "result" to result, "created_at" to time(now()),
            )
            ok("起卦成功", "data" to mapOf("prediction" to mapOf("numbers" to numbers), "result" to result))
        }
        r.get("api/prediction-history") { c ->
            envelope(history.filter { it["user_id"] == c.userId }.reversed().map { it - "user_id" })
        }
        r.post("ios-api/create-fortune-boost-intent") { c ->
            val orderId = c.str("orderId")
            val amount = (c.body["totalAmount"] as? Number)?.toDouble() ?: fail(400, "缺少参数：totalAmount")
            if (amount !in tiers) fail(400, "不支持的加持档位")
            if (activity.orders.any { it.orderId == orderId }) fail(409, "订单号重复")
            val order = Order(orderId, c.userId, "fortune", "boost-${amount.toInt()}", amount, now())
            activity.orders += order
            boosts[orderId] = runCatching { Json.readObject(c.str("hexagramData")) }.getOrDefault(emptyMap())
            ok("订单已创建", "data" to mapOf("orderString" to home.orderString(order, c.optStr("subject") ?: "考运加持"), "orderId" to orderId))
        }
        r.get("ios-api/fortune-boost-result/{orderId}") { c ->
            val order = activity.orders.firstOrNull { it.orderId == c.params["orderId"] && it.userId == c.userId && it.kind == "fortune" }
                ?: fail(404, "订单不存在")
            if (order.status != "paid") return@get envelope(null, "订单未支付")
            envelope(mapOf("sections" to sections(boosts[order.orderId].orEmpty(), tiers.getValue(order.amount))))
        }
    }

    private fun predict(name: String, n: List<Int>, examType: String): Map<String, Any?> {
        val upper = n[0] % 8
        val lower = n[1] % 8
        val line = n.sum() % 6 + 1
        val likely = 150 + (31 * n[0] + 17 * n[1] + 7 * n[2] + name.codePoints().sum()) % 71
        val pass = likely >= 180
        val paper = if (examType == "subjective") "主观题" else "客观题"
        return mapOf(
            "hexagram" to "${trigrams[upper]}上${trigrams[lower]}下",
            "chinese" to if (upper == lower) "${trigrams[upper]}为${images[upper]}" else "${images[upper]}${images[lower]}卦",
            "description" to "上卦${trigrams[upper]}主${virtues[upper]}，下卦${trigrams[lower]}主${virtues[lower]}，动在第${line}爻。",
            "interpretation" to if (pass) "${paper}之象已成，守住节奏、查漏补缺，上岸可期。"
                else "${paper}尚需积累，宜先稳住基础、多做真题，来年可期。",
            "willPass" to pass,
            "score" to mapOf("min" to likely - 12, "likely" to likely, "max" to minOf(300, likely + 12)),
            "confidence" to if (line <= 3) "中" else "高",
        )
    }

    private fun sections(h: Map<String, Any?>, count: Int): List<Map<String, String>> {
        val gua = listOfNotNull(h["chinese"], h["hexagram"]).joinToString(" · ").ifBlank { "本卦" }
        val who = (h["userName"] as? String)?.ifBlank { null } ?: "考生"
        return listOf(
            mapOf("title" to "卦象精解", "content" to "$gua：${h["description"] ?: ""}"),
            mapOf("title" to "考运分析", "content" to "${who}本阶段宜以真题带知识点，错题当日复盘。"),
            mapOf("title" to "学习建议", "content" to "每天固定两个整块时间做题，周末做一次限时模考。"),
            mapOf("title" to "开运方案", "content" to "考前一周作息向考试时间看齐，睡足、少熬夜。"),
        ).take(count)
    }

    private fun time(millis: Long): String =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
}
