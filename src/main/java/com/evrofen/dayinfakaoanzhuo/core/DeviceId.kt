/*
 * Returns a per-install device string. It uses the stored value when there is one; otherwise it
 * builds an `and_`-prefixed ID from ANDROID_ID, or from a random UUID, and saves it so later calls
 * return the same string.
 */
package com.evrofen.dayinfakaoanzhuo.core

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备标识：优先用 ANDROID_ID，取不到或为已知无效值时用随机 UUID。
 * 用 SharedPreferences 持久化，保证同一安装内稳定。
 */
object DeviceId {
    private const val PREFS = "dy_device"
    private const val KEY = "device_id"

    fun get(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A blank stored value counts as missing, so a new ID is generated.
        prefs.getString(KEY, null)?.takeIf { it.isNotBlank() }?.let { return it }

        val raw = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        val id = if (raw.isNullOrBlank() || raw == "9774d56d682e549c") {
            // 兜底：用随机 UUID（模拟器/异常场景）
            "and_" + UUID.randomUUID().toString().replace("-", "").take(20)
        } else {
            // 真实设备：android_id 加 and_ 前缀
            "and_$raw"
        }
        prefs.edit().putString(KEY, id).apply()
        return id
    }

}
