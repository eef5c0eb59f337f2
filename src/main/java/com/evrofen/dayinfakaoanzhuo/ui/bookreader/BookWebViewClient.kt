/*
 * Intercepts WebView navigation for the book reader: purchase-scheme links run the purchase
 * callback, and main-frame web links open outside the WebView.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

/**
 * The callback is read through State on each click, so the latest lambda runs even after
 * recomposition.
 */
internal class BookWebViewClient(
    private val purchaseCb: State<() -> Unit>,
    private val ctx: Context,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // Returning false lets the WebView load the request itself.
        val url = request.url?.toString() ?: return false
        if (url.startsWith("dyfk://purchase")) { purchaseCb.value(); return true }
        if (request.isForMainFrame && (url.startsWith("http://") || url.startsWith("https://"))) {
            return try {
                // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the viewer.
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); true
            } catch (e: Exception) {
                // When no app can open the link, the WebView loads it itself.
                false
            }
        }
        return false
    }
}
