/*
 * Turns a JSON object into a ChapterQuestionsResponse and back with Moshi, using six keys.
 * fromJson matches each name to an options index, decodes the value with the boolean, list, int or
 * string adapter, and clears that index's bit in mask0. Only success rejects JSON null. With all
 * six keys present it calls the constructor directly; otherwise it hands the mask to a cached
 * reflective defaults constructor.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterQuestionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterQuestionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "data", "totalQuestions",
      "returnedQuestions", "requestedCount", "message")

  /**
   * The primitive Boolean type matches a property that cannot hold null, so a JSON null here must
   * be rejected in fromJson rather than stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  /**
   * Decodes data as a List of McqQuestionDto, each element through the adapter Moshi resolves for
   * McqQuestionDto.
   */
  private val listAdapter: JsonAdapter<List<McqQuestionDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, McqQuestionDto::class.java), emptySet(), "data")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalQuestions")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<ChapterQuestionsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChapterQuestionsResponse)"

  override fun fromJson(reader: JsonReader): ChapterQuestionsResponse {
    // success starts as false only so the local has a value; if the key is absent its bit stays
    // set and the constructor's own default is used instead.
    var success: Boolean = false
    var data: List<McqQuestionDto>? = null
    var totalQuestions: Int? = null
    var returnedQuestions: Int? = null
    var requestedCount: Int? = null
    var message: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "success": null throws through Util.unexpectedNull with the property and
          // JSON names, so a missing key is allowed but a null value is not.
          success = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("success", "success", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          data = listAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          totalQuestions = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          returnedQuestions = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          requestedCount = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 6 fields were present: call the constructor directly.
    if (mask0 == -64) {
      return ChapterQuestionsResponse(
          success = success,
          data = data,
          totalQuestions = totalQuestions,
          returnedQuestions = returnedQuestions,
          requestedCount = requestedCount,
          message = message,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing fields get their defaults.
    val localConstructor: Constructor<ChapterQuestionsResponse> = this.constructorRef
        ?: ChapterQuestionsResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The last two arguments are the presence mask and the null marker that the defaults
    // constructor signature ends with.
    return localConstructor.newInstance(
        success,
        data,
        totalQuestions,
        returnedQuestions,
        requestedCount,
        message,
        mask0,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, value: ChapterQuestionsResponse?) {
    // Null values are refused; wrap with nullSafe() where the response itself may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.name("totalQuestions")
    intAdapter.toJson(writer, value.totalQuestions)
    writer.name("returnedQuestions")
    intAdapter.toJson(writer, value.returnedQuestions)
    writer.name("requestedCount")
    intAdapter.toJson(writer, value.requestedCount)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
