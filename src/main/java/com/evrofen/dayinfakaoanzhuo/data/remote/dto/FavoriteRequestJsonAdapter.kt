/*
 * Reads and writes FavoriteRequest as a JSON object with userId, questionId and isFavorite. All
 * three are required and non-null, so there are no defaults and the constructor is called
 * directly. fromJson holds each value in a nullable local and rejects an explicit JSON null as
 * soon as it is read. After the object closes, it throws missingProperty for any name that never
 * appeared. toJson writes the three fields in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "USELESS_ELVIS", "UNUSED_EXPRESSION")
public class FavoriteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteRequest>() {
    /**
     * selectName returns 0, 1 or 2 in this order, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "questionId", "isFavorite")

    /**
     * This one Int adapter serves both userId and questionId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "userId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFavorite")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("FavoriteRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): FavoriteRequest {
        var userId: Int? = null
        var questionId: Int? = null
        var isFavorite: Boolean? = null
        reader.beginObject()
        // Names outside options are skipped along with their values, and a repeated name
        // overwrites the earlier value.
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
            2 -> {
              isFavorite = booleanAdapter.fromJson(reader)
              if (isFavorite == null) {
                  throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
              }
            }
          }
        }
        reader.endObject()
        // The checks run in field order, so when several fields are missing the error names the
        // first one; {"isFavorite":true} fails on userId.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (questionId == null) {
            throw Util.missingProperty("questionId", "questionId", reader)
        }
        if (isFavorite == null) {
            throw Util.missingProperty("isFavorite", "isFavorite", reader)
        }
        return FavoriteRequest(
            userId = userId,
            questionId = questionId,
            isFavorite = isFavorite
        )
    }

    /**
     * A null request throws instead of producing JSON null; callers must wrap the adapter with
     * nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("questionId")
        intAdapter.toJson(writer, value_.questionId)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.endObject()
    }
}
