/*
 * Reads and writes SubmitExamRequest as a JSON object keyed examType, answers and timeTaken, using
 * a delegate adapter from Moshi for each value type. fromJson accepts keys in any order and skips
 * unknown ones. It rejects an explicit null for any key and, after the object closes, rejects any
 * key that never appeared, so every property is required. toJson writes the three keys in a fixed
 * order and refuses a null value.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmitExamRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubmitExamRequest>() {
  /**
   * Indices here match the when branches in fromJson: 0 is examType, 1 is answers, 2 is timeTaken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("examType", "answers",
      "timeTaken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "examType")

  /**
   * A parameterized Map<String, String> type is built so that Moshi picks an adapter for the full
   * generic type rather than the raw Map.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "answers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timeTaken")

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SubmitExamRequest").append(')') }

  override fun fromJson(reader: JsonReader): SubmitExamRequest {
    var examType: String? = null
    var answers: Map<String, String>? = null
    var timeTaken: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> examType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("examType",
            "examType", reader)
        1 -> answers = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "answers", "answers", reader)
        2 -> timeTaken = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken",
            "timeTaken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmitExamRequest(
      examType = examType ?: throw Util.missingProperty("examType", "examType", reader),
      answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
      timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "timeTaken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitExamRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("examType")
    stringAdapter.toJson(writer, value_.examType)
    writer.name("answers")
    mapOfStringStringAdapter.toJson(writer, value_.answers)
    writer.name("timeTaken")
    intAdapter.toJson(writer, value_.timeTaken)
    writer.endObject()
  }
}
