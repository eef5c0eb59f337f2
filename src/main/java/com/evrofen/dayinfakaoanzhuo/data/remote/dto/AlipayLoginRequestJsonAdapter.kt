/*
 * Converts AlipayLoginRequest to and from JSON. When reading, both authCode and deviceId must be
 * present and non-null, and unknown names are skipped. toJson writes both fields in order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlipayLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlipayLoginRequest>() {

    private val options = JsonReader.Options.of(
        "authCode",
        "deviceId"
    )

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authCode")

    override fun toString(): String = "GeneratedJsonAdapter(AlipayLoginRequest)"

    override fun fromJson(reader: JsonReader): AlipayLoginRequest? {
        reader.beginObject()
        // Null marks a field not yet seen, so the checks after the loop can tell that a key was
        // missing.
        var authCode: String? = null
        var deviceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field raises unexpectedNull inside the loop.
                0 -> authCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authCode", "authCode", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that was never seen leaves its local null and raises missingProperty; for example
        // {"authCode":"x"} fails on deviceId.
        return AlipayLoginRequest(
            authCode = authCode ?: throw Util.missingProperty("authCode", "authCode", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AlipayLoginRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authCode")
        stringAdapter.toJson(writer, value.authCode)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
