/*
 * Converts VerifyCodeRequest to and from JSON with Moshi, treating both fields as required.
 * fromJson reads keys in any order and skips unknown ones. A JSON null for either field fails as
 * soon as it is read, and a field never seen fails after the object closes. toJson writes email,
 * then verificationCode.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VerifyCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyCodeRequest>() {
    private val options = JsonReader.Options.of("email", "verificationCode")

    /**
     * One String adapter serves both fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VerifyCodeRequest {
        // Null here means the key has not been seen yet; the checks after endObject turn a
        // remaining null into a missing-property error.
        var email: String? = null
        var verificationCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                1 -> {
                    verificationCode = stringAdapter.fromJson(reader)
                    if (verificationCode == null) {
                        throw Util.unexpectedNull("verificationCode", "verificationCode", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"email":"a"} passes the loop but arrives here with verificationCode null, so
        // missingProperty is thrown for verificationCode.
        return VerifyCodeRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            verificationCode = verificationCode ?: throw Util.missingProperty("verificationCode", "verificationCode", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VerifyCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("verificationCode")
        stringAdapter.toJson(writer, value.verificationCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyCodeRequest)"
}
