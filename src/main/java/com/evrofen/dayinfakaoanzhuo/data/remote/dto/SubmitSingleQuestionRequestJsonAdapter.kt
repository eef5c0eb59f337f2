/*
 * Reads and writes SubmitSingleQuestionRequest as a JSON object with four required keys: userId,
 * questionId, userAnswer and timeTaken. The three integer values share one Moshi int adapter, and
 * userAnswer uses a string adapter. fromJson accepts keys in any order and skips unknown ones. An
 * explicit null fails as soon as it is read, and a missing key fails only after endObject. toJson
 * writes the four keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitSingleQuestionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubmitSingleQuestionRequest>() {
  /**
   * This order fixes the selectName indices 0 to 3 used in fromJson, so reordering it means
   * changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "questionId",
      "userAnswer", "timeTaken")

  /**
   * Though it is requested under userId, this one adapter also decodes and encodes questionId and
   * timeTaken.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userAnswer")

  /**
   * 49 = 21 prefix characters + 27 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SubmitSingleQuestionRequest").append(')') }

  override fun fromJson(reader: JsonReader): SubmitSingleQuestionRequest {
    var userId: Int? = null
    var questionId: Int? = null
    var userAnswer: String? = null
    var timeTaken: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> questionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "questionId", reader)
        2 -> userAnswer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAnswer",
            "userAnswer", reader)
        3 -> timeTaken = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken",
            "timeTaken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are evaluated in declaration order, so the first missing key in that order is
    // the one reported.
    return SubmitSingleQuestionRequest(
      userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
      questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
      userAnswer = userAnswer ?: throw Util.missingProperty("userAnswer", "userAnswer", reader),
      timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "timeTaken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitSingleQuestionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("questionId")
    intAdapter.toJson(writer, value_.questionId)
    writer.name("userAnswer")
    stringAdapter.toJson(writer, value_.userAnswer)
    writer.name("timeTaken")
    intAdapter.toJson(writer, value_.timeTaken)
    writer.endObject()
  }
}
