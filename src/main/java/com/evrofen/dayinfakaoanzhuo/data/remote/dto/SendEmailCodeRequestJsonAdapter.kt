/*
 * Reads and writes SendEmailCodeRequest as a JSON object holding a single email string, through
 * Moshi's String adapter. Unknown keys are skipped while reading. Decoding fails unless the object
 * contains a non-null email.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [SendEmailCodeRequest].
 */
class SendEmailCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendEmailCodeRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): SendEmailCodeRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for email throws immediately, and a later duplicate key replaces
                // an earlier value.
                0 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // An unmatched key is dropped together with its whole value, so nested objects
                    // or arrays under other names are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} ends here with a missing-property error that names email.
        return SendEmailCodeRequest(
            email = email
                ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendEmailCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendEmailCodeRequest)"
}
