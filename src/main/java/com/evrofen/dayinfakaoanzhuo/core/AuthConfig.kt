/*
 * Keeps WeChat and Alipay app IDs as constants and checks whether each ID counts as configured.
 */
package com.evrofen.dayinfakaoanzhuo.core

/**
 * 第三方登录相关 App Id 配置
 */
object AuthConfig {
    /**
     * 微信开放平台 AppID。
     */
    const val WECHAT_APP_ID: String = "wx_YOUR_WECHAT_APP_ID"

    /**
     * 支付宝开放平台 AppID。
     */
    const val ALIPAY_APP_ID: String = "YOUR_ALIPAY_APP_ID"

    /**
     * WeChat needs a "wx" prefix and no "DAYINFAKAO"; Alipay checks only the latter.
     */
    fun isWeChatConfigured(): Boolean =
        WECHAT_APP_ID.startsWith("wx") && !WECHAT_APP_ID.contains("DAYINFAKAO")

    fun isAlipayConfigured(): Boolean =
        !ALIPAY_APP_ID.contains("DAYINFAKAO")
}
