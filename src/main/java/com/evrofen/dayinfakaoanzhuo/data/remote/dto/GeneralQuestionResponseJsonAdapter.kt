/*
 * Converts JSON objects with the keys success, message, answer, remainingQuestions and id to and
 * from GeneralQuestionResponse using Moshi. fromJson matches each key against a fixed Options
 * table and reads its value through one of three shared adapters. It also records in a bit mask
 * which keys appeared. When every key appeared it calls the constructor directly; otherwise it
 * calls a defaults constructor found by reflection and cached in constructorRef, so absent keys
 * take the class's default values. toJson writes all five keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GeneralQuestionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeneralQuestionResponse>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so the when
   * branches 0 to 4 must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "answer",
      "remainingQuestions", "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "remainingQuestions")

  /**
   * Looked up on the first call that needs it and then reused; volatile so a value stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<GeneralQuestionResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GeneralQuestionResponse").append(')') }

  override fun fromJson(reader: JsonReader): GeneralQuestionResponse {
    // Starts with all bits set. Bit n is cleared when the key at Options index n is read, and any
    // bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    var success: Boolean? = false
    var message: String? = null
    var answer: String? = null
    var remainingQuestions: Int? = null
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for unknown keys, which are skipped together with their values, so
      // extra fields in the body are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for success throws here instead of falling back to a default.
          success = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("success", "success", reader)
          // Value was present, clear its default mask bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Value was present, clear its default mask bit.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          answer = nullableStringAdapter.fromJson(reader)
          // Value was present, clear its default mask bit.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          remainingQuestions = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so all five keys were present. Example: a body
    // with only success and answer gives -1 and ~1 and ~4 = 0xfffffffa, so the reflective path
    // runs and message, remainingQuestions and id take their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, let's just use a the default constructor directly
      return GeneralQuestionResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        message = message,
        answer = answer,
        remainingQuestions = remainingQuestions,
        id = id
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        GeneralQuestionResponse::class.java.getDeclaredConstructor(Boolean::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments follow the looked-up signature: the five values, then the mask, then null for the
    // marker parameter.
    return localConstructor.newInstance(
      success ?: throw Util.missingProperty("success", "success", reader),
      message,
      answer,
      remainingQuestions,
      id,
      mask0,
      null
    )
  }

  /**
   * Every property is written, including null ones; whether null values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GeneralQuestionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.name("remainingQuestions")
    nullableIntAdapter.toJson(writer, value_.remainingQuestions)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
