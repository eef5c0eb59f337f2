/*
 * Converts JSON objects to ZhuguantiQuestionDto and back with Moshi. fromJson reads the keys once,
 * matching them against options and storing each value in a local. Each of the eight optional
 * properties it reads clears its own bit in mask0. After the object ends, the mask decides between
 * a direct constructor call and the cached synthetic defaults constructor. toJson always emits all
 * nine keys in declaration order through the shared delegate adapters.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZhuguantiQuestionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZhuguantiQuestionDto>() {
  /**
   * The position of each name is the index selectName returns, which picks the branch in fromJson;
   * unmatched keys give -1 and are skipped along with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category_id", "year",
      "question_title", "question_body", "reference_answer", "keywords", "question_number",
      "display_order")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by category_id, question_number and display_order, just as nullableStringAdapter serves
   * all five string properties; the name argument is only used in error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "category_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "year")

  /**
   * Cached after the first lookup; concurrent first calls may each look it up, which only repeats
   * work.
   */
  @Volatile
  private var constructorRef: Constructor<ZhuguantiQuestionDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ZhuguantiQuestionDto").append(')') }

  override fun fromJson(reader: JsonReader): ZhuguantiQuestionDto {
    var id_: Int? = null
    var category_id: Int? = null
    var year: String? = null
    var question_title: String? = null
    var question_body: String? = null
    var reference_answer: String? = null
    var keywords: String? = null
    var question_number: Int? = null
    var display_order: Int? = null
    // Bits 1 to 8 stand for category_id through display_order in declaration order; bit 0 belongs
    // to id, which has no default and so is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id is rejected here, while a missing id is reported only after the loop.
        0 -> id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // A JSON null clears the bit just as a value does; a repeated key overwrites the earlier
          // value and leaves its bit cleared.
          category_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          year = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          question_title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          question_body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          reference_answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          keywords = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          question_number = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          display_order = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 is -1 with bits 1 to 8 cleared, so it matches only when every optional key was
    // seen; for {"id":7,"year":"x"} mask0 is 0xfffffffb, and the reflective path runs, giving the
    // seven unseen properties their null defaults.
    if (mask0 == 0xfffffe01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ZhuguantiQuestionDto(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        category_id = category_id,
        year = year,
        question_title = question_title,
        question_body = question_body,
        reference_answer = reference_answer,
        keywords = keywords,
        question_number = question_number,
        display_order = display_order
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ZhuguantiQuestionDto> = constructorRef ?:
          ZhuguantiQuestionDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { constructorRef = it }
      // The arguments follow the constructor's parameter order, and the trailing mask0 and null
      // fill the mask and marker parameters.
      return localConstructor.newInstance(
      id_ ?: throw Util.missingProperty("id", "id", reader),
      category_id,
      year,
      question_title,
      question_body,
      reference_answer,
      keywords,
      question_number,
      display_order,
      mask0,
      null
      )
    }
  }

  /**
   * Rejects a null value outright; wrapping this adapter with nullSafe() makes it write a JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value_: ZhuguantiQuestionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("category_id")
    // Null properties keep their key only if the writer serializes nulls; otherwise Moshi omits
    // the name.
    nullableIntAdapter.toJson(writer, value_.category_id)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("question_title")
    nullableStringAdapter.toJson(writer, value_.question_title)
    writer.name("question_body")
    nullableStringAdapter.toJson(writer, value_.question_body)
    writer.name("reference_answer")
    nullableStringAdapter.toJson(writer, value_.reference_answer)
    writer.name("keywords")
    nullableStringAdapter.toJson(writer, value_.keywords)
    writer.name("question_number")
    nullableIntAdapter.toJson(writer, value_.question_number)
    writer.name("display_order")
    nullableIntAdapter.toJson(writer, value_.display_order)
    writer.endObject()
  }
}
