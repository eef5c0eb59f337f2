/*
 * Reads and writes EmailLoginRequest as a JSON object whose three keys are all required strings,
 * with one shared String adapter for each. fromJson skips unknown keys and builds the request
 * directly, with no bit mask or reflective constructor, because no property has a default. toJson
 * writes email, password and deviceId in that order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailLoginRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
        "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    /**
     * Capacity 39 is the length of the built text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {append("GeneratedJsonAdapter(").append("EmailLoginRequest").append(')')}

    override fun fromJson(reader: JsonReader): EmailLoginRequest {
        var email: String? = null
        var password: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three keys throws here, and a repeated key keeps
                    // its last value.
                    email = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("password", "password", reader)
                }
                2 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceId", "deviceId", reader)
                }
            }
        }
        reader.endObject()
        // Any key that never appeared fails here with missingProperty, so a request is built only
        // when all three arrived.
        return EmailLoginRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailLoginRequest?) {
        // Only a non-null request can be written; callers that need nulls wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
