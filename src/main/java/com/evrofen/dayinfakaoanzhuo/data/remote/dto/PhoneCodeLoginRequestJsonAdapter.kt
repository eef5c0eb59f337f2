/*
 * Converts PhoneCodeLoginRequest objects to and from JSON objects whose phone, code and deviceId
 * keys all hold required strings. One string adapter from Moshi serves all three keys. fromJson
 * throws as soon as a key carries null and skips unknown keys. After the closing brace it throws
 * for any key that never appeared. A repeated key keeps its last value. toJson writes the three
 * keys in order and rejects a null object.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneCodeLoginRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneCodeLoginRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "phone",
            "code",
            "deviceId",
        )

    /**
     * Shared by all three fields because each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "phone",
        )

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PhoneCodeLoginRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): PhoneCodeLoginRequest {
        var phone: String? = null
        var code: String? = null
        var deviceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order of options: 0 is phone, 1 is code, 2 is deviceId.
            when (reader.selectName(options)) {
                0 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                2 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of these fields has a default, so each key must have been read. If any are absent,
        // the error names the first one in the order phone, code, deviceId.
        return PhoneCodeLoginRequest(
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PhoneCodeLoginRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
