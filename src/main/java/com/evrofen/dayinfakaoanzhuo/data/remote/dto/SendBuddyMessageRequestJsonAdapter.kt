/*
 * Converts SendBuddyMessageRequest to and from a JSON object with toUserId and content keys,
 * through Moshi. fromJson reads the keys in any order into nullable locals and skips unknown ones.
 * It builds the request only when both keys were seen. toJson always writes both keys in a fixed
 * order, using the same delegate adapters that the constructor obtains from the supplied Moshi.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [SendBuddyMessageRequest].
 */
class SendBuddyMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendBuddyMessageRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("toUserId", "content")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "toUserId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): SendBuddyMessageRequest {
        var toUserId: Int? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there; a
            // key that appears twice overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, whereas an absent key only fails after
                // the loop.
                0 -> toUserId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toUserId", "toUserId", reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so both the name and its value
                    // must be skipped before hasNext is checked again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported here, e.g. {"content":"hi"} fails because toUserId was never
        // set.
        return SendBuddyMessageRequest(
            toUserId = toUserId
                ?: throw Util.missingProperty("toUserId", "toUserId", reader),
            content = content
                ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendBuddyMessageRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("toUserId")
        intAdapter.toJson(writer, value.toUserId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendBuddyMessageRequest)"
}
