/*
 * Converts AlipayAuthInfoResponse to and from JSON. fromJson matches each name against options by
 * index, holds the values in locals and builds the object after endObject. toJson writes all three
 * properties in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlipayAuthInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlipayAuthInfoResponse>() {

    /**
     * Indexes 0, 1 and 2 here select the branches of the when in fromJson, so reordering this list
     * changes which property a name fills.
     */
    private val options = JsonReader.Options.of(
        "success",
        "authInfo",
        "message"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")
    /**
     * Serves both authInfo and message.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authInfo")

    override fun toString(): String = "GeneratedJsonAdapter(AlipayAuthInfoResponse)"

    override fun fromJson(reader: JsonReader): AlipayAuthInfoResponse? {
        reader.beginObject()
        // Stays false when the key is absent, matching the constructor default.
        var success = false
        var authInfo: String? = null
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result here raises an error rather than leaving success false.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> authInfo = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A name not in options gives -1, and both its name and its value are skipped
                    // so the loop can read the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AlipayAuthInfoResponse(
            success = success,
            authInfo = authInfo,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: AlipayAuthInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("authInfo")
        nullableStringAdapter.toJson(writer, value.authInfo)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
