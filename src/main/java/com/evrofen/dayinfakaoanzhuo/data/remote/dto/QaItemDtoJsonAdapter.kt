/*
 * Converts a JSON object to a QaItemDto and back, matching its eight keys by their position in
 * options. fromJson stores each value in a local and clears one bit of mask0 for each key it
 * meets. When every key was present it calls the plain constructor; otherwise it passes the mask
 * to a reflective defaults constructor so that absent keys take their defaults. toJson writes the
 * same eight names in a fixed order, and the lazily cached constructor is the only state shared
 * between calls.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class QaItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QaItemDto>() {
  /**
   * selectName returns each name's index in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "question_id",
      "user_question", "gpt_answer", "subject_name", "chapter_name", "created_at")

  /**
   * This one Int? adapter reads and writes id, user_id and question_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "user_question")

  @Volatile
  private var constructorRef: Constructor<QaItemDto>? = null

  /**
   * The capacity of 31 is the exact length of GeneratedJsonAdapter(QaItemDto).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("QaItemDto").append(')') }

  override fun fromJson(reader: JsonReader): QaItemDto {
    var id: Int? = null
    var user_id: Int? = null
    var question_id: Int? = null
    var user_question: String? = null
    var gpt_answer: String? = null
    var subject_name: String? = null
    var chapter_name: String? = null
    var created_at: String? = null
    // All bits start set, and each key read clears its own bit, from 1 for id up to 128 for
    // created_at. A key that holds JSON null still clears its bit, so the explicit null is kept
    // instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          user_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          question_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          user_question = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          gpt_answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          subject_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          chapter_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          created_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
      }
    }
    reader.endObject()
    // The low eight bits are all clear, giving 0xffffff00, only when all eight keys appeared. For
    // example, a body with only id and gpt_answer leaves 0xffffffee, so the reflective path runs
    // and the six set bits mark the absent parameters.
    if (mask0 == 0xffffff00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return QaItemDto(
        id = id,
        user_id = user_id,
        question_id = question_id,
        user_question = user_question,
        gpt_answer = gpt_answer,
        subject_name = subject_name,
        chapter_name = chapter_name,
        created_at = created_at,
      )
    }

    // The lookup runs once and the result is cached in constructorRef. Two threads may both look
    // it up, and both get the same constructor.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<QaItemDto> = this.constructorRef ?:
        QaItemDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      id,
      user_id,
      question_id,
      user_question,
      gpt_answer,
      subject_name,
      chapter_name,
      created_at,
      mask0,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: QaItemDto?) {
    // A null value_ is refused here; write JSON null by wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.user_id)
    writer.name("question_id")
    nullableIntAdapter.toJson(writer, value_.question_id)
    writer.name("user_question")
    nullableStringAdapter.toJson(writer, value_.user_question)
    writer.name("gpt_answer")
    nullableStringAdapter.toJson(writer, value_.gpt_answer)
    writer.name("subject_name")
    nullableStringAdapter.toJson(writer, value_.subject_name)
    writer.name("chapter_name")
    nullableStringAdapter.toJson(writer, value_.chapter_name)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.endObject()
  }
}
