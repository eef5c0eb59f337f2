/*
 * Maps FavoriteStatusRequest to and from a JSON object with two required ints, userId and
 * questionId. fromJson rejects an explicit null as soon as it is read and a missing name after the
 * object ends, then builds the request directly. toJson writes both fields in that order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "USELESS_ELVIS", "UNUSED_EXPRESSION")
public class FavoriteStatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteStatusRequest>()
        {
    /**
     * selectName returns 0 for userId, 1 for questionId and -1 for anything else, which is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "questionId")

    /**
     * One primitive Int adapter is shared by both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "userId")

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("FavoriteStatusRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): FavoriteStatusRequest {
        var userId: Int? = null
        var questionId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              userId = intAdapter.fromJson(reader)
              if (userId == null) {
                  throw Util.unexpectedNull("userId", "userId", reader)
              }
            }
            1 -> {
              questionId = intAdapter.fromJson(reader)
              if (questionId == null) {
                  throw Util.unexpectedNull("questionId", "questionId", reader)
              }
            }
          }
        }
        reader.endObject()
        // Both values must have been present; {"userId":3} reaches this point with questionId null
        // and fails with missingProperty for questionId.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (questionId == null) {
            throw Util.missingProperty("questionId", "questionId", reader)
        }
        return FavoriteStatusRequest(
            userId = userId,
            questionId = questionId
        )
    }

    /**
     * A null argument throws, so writing a JSON null needs a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("questionId")
        intAdapter.toJson(writer, value_.questionId)
        writer.endObject()
    }
}
