package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * A call (GET, or POST with [json]) to the replacement server as the user the app is logged in as: for what these jobs need
 * but their screens don't make (a paid order, a study plan).
 */
internal fun callAsUser(path: String, json: String? = null): JSONObject {
    val token = TokenStore(ApplicationProvider.getApplicationContext()).accessTokenBlocking()
    val request = Request.Builder().url(TestBackend.server.baseUrl + path)
        .header("Authorization", "Bearer $token")
        .apply { if (json != null) post(json.toRequestBody("application/json".toMediaType())) }
        .build()
    return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
}

/** Orders a package ({"courseId":…} or {"productId":…}) and has it paid, as the payment service would. */
internal fun buyAsUser(product: String) {
    val orderId = callAsUser("ios-api/create-payment-intent", product).getJSONObject("data").getString("orderId")
    TestBackend.server.markOrderPaid(orderId)
}
