/*
 * Converts NoteDto to and from JSON with Moshi, mapping twelve snake_case keys onto nullable Int
 * and String properties. fromJson accepts keys in any order. It sends each key by its options
 * index to the matching adapter and clears that index's bit in a mask. With all twelve keys
 * present it calls the plain constructor; otherwise a cached reflective constructor takes the
 * values plus the mask, so absent properties get their defaults. toJson writes the twelve keys in
 * a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NoteDto>() {

  /**
   * Each name's position here is the when branch that handles it and the mask bit it clears, so
   * reordering or inserting a name means shifting both the branch numbers and the bit constants.
   */
  private val options = JsonReader.Options.of("id", "user_id", "question_id", "notetype", "content", "note_content",
      "subject_id", "chapter_id", "subject_name", "chapter_name", "created_at", "updated_at")


  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "id")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "notetype")

  /**
   * Looked up on first need and then reused; volatile so other threads see the cached value, and a
   * race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NoteDto>? = null

  public override fun fromJson(reader: JsonReader): NoteDto {
    var id_: Int? = null
    var user_id_: Int? = null
    var question_id_: Int? = null
    var notetype_: String? = null
    var content_: String? = null
    var note_content_: String? = null
    var subject_id_: Int? = null
    var chapter_id_: Int? = null
    var subject_name_: String? = null
    var chapter_name_: String? = null
    var created_at_: String? = null
    var updated_at_: String? = null
    // All 32 bits start set, and each key found clears its own bit, so afterwards the low 12 bits
    // record exactly which keys were absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // taking its default.
          id_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          user_id_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          question_id_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          notetype_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          content_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          note_content_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          subject_id_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          chapter_id_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          subject_name_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          chapter_name_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          created_at_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          updated_at_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // selectName returns -1 without consuming a key outside options, so both the name and
          // its value are skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 mark properties missing from the JSON; those fall back to their defaults.
    if (mask0 == 0xfffff000.toInt()) {
      // Reached only when all 12 low bits were cleared, meaning every property came from the JSON
      // and no default is needed.
      return NoteDto(
          id = id_,
          user_id = user_id_,
          question_id = question_id_,
          notetype = notetype_,
          content = content_,
          note_content = note_content_,
          subject_id = subject_id_,
          chapter_id = chapter_id_,
          subject_name = subject_name_,
          chapter_name = chapter_name_,
          created_at = created_at_,
          updated_at = updated_at_,
      )
    } else {
      // Kotlin's defaults constructor takes the 12 values, then an int mask in which a set bit
      // means use that parameter's default, then a marker passed as null. Example: JSON lacking
      // only content and updated_at leaves bits 4 and 11 set, so mask0 is 0xfffff810 and those two
      // properties get their defaults.
      val localConstructor = this.constructorRef ?:
          NoteDto::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          java.lang.Integer::class.java, java.lang.Integer::class.java,
          String::class.java, String::class.java, String::class.java,
          java.lang.Integer::class.java, java.lang.Integer::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          id_,
          user_id_,
          question_id_,
          notetype_,
          content_,
          note_content_,
          subject_id_,
          chapter_id_,
          subject_name_,
          chapter_name_,
          created_at_,
          updated_at_,
          mask0,
          null
      )
    }
  }

  /**
   * A null NoteDto is rejected, so nullable values need the adapter wrapped with nullSafe(). Null
   * properties are still handed to the writer, whose serializeNulls setting decides whether they
   * are written or dropped.
   */
  public override fun toJson(writer: JsonWriter, value_: NoteDto?) {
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
    writer.name("notetype")
    nullableStringAdapter.toJson(writer, value_.notetype)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("note_content")
    nullableStringAdapter.toJson(writer, value_.note_content)
    writer.name("subject_id")
    nullableIntAdapter.toJson(writer, value_.subject_id)
    writer.name("chapter_id")
    nullableIntAdapter.toJson(writer, value_.chapter_id)
    writer.name("subject_name")
    nullableStringAdapter.toJson(writer, value_.subject_name)
    writer.name("chapter_name")
    nullableStringAdapter.toJson(writer, value_.chapter_name)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updated_at)
    writer.endObject()
  }

  /**
   * 29 is the exact result length: 21 prefix characters, 7 for the type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("NoteDto").append(')') }
}
