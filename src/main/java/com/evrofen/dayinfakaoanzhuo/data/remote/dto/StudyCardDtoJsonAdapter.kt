/*
 * Converts between JSON objects and StudyCardDto for Moshi. fromJson reads the keys listed in
 * options into local nullable variables and records in the bit mask mask0 which of the keys from
 * content through is_completed appeared. When all of those appeared it calls the constructor
 * directly. Otherwise it calls a constructor found by reflection that takes the mask, so the
 * absent ones get the class's defaults. toJson writes every property back under the same names in
 * the same order. The delegate adapters come from the Moshi instance passed in, and the reflective
 * constructor is looked up once and cached in constructorRef.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StudyCardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StudyCardDto>() {
  /**
   * selectName returns the position of a matched key in this list, and fromJson's branches are
   * numbered by those positions. A name added or reordered here must also get its matching branch,
   * mask bit and constructor argument.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "order_number",
      "subject_id", "card_type", "content", "video_url", "video_length", "word_count",
      "section_count", "transcript", "key_notes", "homework", "task1", "task2", "task3", "note1",
      "note2", "note3", "link1", "link2", "link3", "homework_count", "mcq_count", "subject_count",
      "mock_count", "basic_count", "attempted", "correct", "is_completed")

  /**
   * Used only for id, which is read as a primitive int; a JSON null for id is turned into an error
   * in fromJson rather than stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Shared by every optional integer field, so a JSON null for any of them yields a null Int
   * rather than an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order_number")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_completed")

  /**
   * Holds the constructor after the first lookup so later reads skip reflection. Because it is
   * volatile, a value stored by one thread is seen by others, and concurrent first calls at worst
   * each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StudyCardDto>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StudyCardDto").append(')') }

  /**
   * Reads exactly one JSON object, skipping keys not in options together with their values. The
   * whole object is consumed before a constructor is chosen.
   */
  override fun fromJson(reader: JsonReader): StudyCardDto {
    var id: Int? = null
    var title: String? = null
    var order_number: Int? = null
    var subject_id: Int? = null
    var card_type: String? = null
    var content: String? = null
    var video_url: String? = null
    var video_length: String? = null
    var word_count: Int? = null
    var section_count: Int? = null
    var transcript: String? = null
    var key_notes: String? = null
    var homework: String? = null
    var task1: String? = null
    var task2: String? = null
    var task3: String? = null
    var note1: String? = null
    var note2: String? = null
    var note3: String? = null
    var link1: String? = null
    var link2: String? = null
    var link3: String? = null
    var homework_count: Int? = null
    var mcq_count: Int? = null
    var subject_count: Int? = null
    var mock_count: Int? = null
    var basic_count: Int? = null
    var attempted: Int? = null
    var correct: Int? = null
    var is_completed: Boolean? = null
    // Starts with every bit set, and reading key number n (5 to 29) clears bit n, so a bit still
    // set afterwards means that key never appeared. Keys 0 to 4 and bits 30 and 31 are never
    // cleared.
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
          // id is the only required key. An explicit null throws here, and an absent id throws
          // missingProperty after the object has been read.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // The first five keys keep no mask bit, so when absent they stay null and are passed as
        // null rather than replaced by a default.
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> order_number = nullableIntAdapter.fromJson(reader)
        3 -> subject_id = nullableIntAdapter.fromJson(reader)
        4 -> card_type = nullableStringAdapter.fromJson(reader)
        5 -> {
          content = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so "content": null yields null
          // instead of the default. A repeated key simply overwrites the earlier value.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          video_url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          video_length = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          word_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          section_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          transcript = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          key_notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          homework = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          task1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          task2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          task3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          note1 = nullableStringAdapter.fromJson(reader)
          // From here the masks carry underscores, but the pattern is unchanged: 0xfffe_ffff
          // clears bit 16 for key 16, note1.
          mask0 = mask0 and 0xfffe_ffff.toInt()
        }
        17 -> {
          note2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffd_ffff.toInt()
        }
        18 -> {
          note3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffb_ffff.toInt()
        }
        19 -> {
          link1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7_ffff.toInt()
        }
        20 -> {
          link2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffef_ffff.toInt()
        }
        21 -> {
          link3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdf_ffff.toInt()
        }
        22 -> {
          homework_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbf_ffff.toInt()
        }
        23 -> {
          mcq_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7f_ffff.toInt()
        }
        24 -> {
          subject_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeff_ffff.toInt()
        }
        25 -> {
          mock_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdff_ffff.toInt()
        }
        26 -> {
          basic_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbff_ffff.toInt()
        }
        27 -> {
          attempted = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ff_ffff.toInt()
        }
        28 -> {
          correct = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xefff_ffff.toInt()
        }
        29 -> {
          is_completed = nullableBooleanAdapter.fromJson(reader)
          // Bit 29 is the highest bit any key clears, which is why bits 30 and 31 stay set in the
          // comparison below.
          mask0 = mask0 and 0xdfff_ffff.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // 0xc000_001f is the starting mask with bits 5 through 29 all cleared, which means every key
    // from content to is_completed was present. For example, a body lacking only video_url leaves
    // bit 6 set, giving 0xc000_005f, so it takes the reflective branch.
    if (mask0 == 0xc000_001f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return StudyCardDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          order_number = order_number,
          subject_id = subject_id,
          card_type = card_type,
          content = content,
          video_url = video_url,
          video_length = video_length,
          word_count = word_count,
          section_count = section_count,
          transcript = transcript,
          key_notes = key_notes,
          homework = homework,
          task1 = task1,
          task2 = task2,
          task3 = task3,
          note1 = note1,
          note2 = note2,
          note3 = note3,
          link1 = link1,
          link2 = link2,
          link3 = link3,
          homework_count = homework_count,
          mcq_count = mcq_count,
          subject_count = subject_count,
          mock_count = mock_count,
          basic_count = basic_count,
          attempted = attempted,
          correct = correct,
          is_completed = is_completed
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (has DefaultConstructorMarker last parameter)
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      val localConstructor: Constructor<StudyCardDto> = this.constructorRef ?:
          StudyCardDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the parameter types listed in the lookup above, in the same order.
      // In mask0 a set bit tells Kotlin's defaults constructor to use that parameter's default,
      // and the trailing marker slot is passed as null.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title,
          order_number,
          subject_id,
          card_type,
          content,
          video_url,
          video_length,
          word_count,
          section_count,
          transcript,
          key_notes,
          homework,
          task1,
          task2,
          task3,
          note1,
          note2,
          note3,
          link1,
          link2,
          link3,
          homework_count,
          mcq_count,
          subject_count,
          mock_count,
          basic_count,
          attempted,
          correct,
          is_completed,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Each property is written under its name, in the same order as options, and handed to its
   * adapter even when its value is null. A null StudyCardDto itself is rejected here rather than
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: StudyCardDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("order_number")
    nullableIntAdapter.toJson(writer, value_.order_number)
    writer.name("subject_id")
    nullableIntAdapter.toJson(writer, value_.subject_id)
    writer.name("card_type")
    nullableStringAdapter.toJson(writer, value_.card_type)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("video_url")
    nullableStringAdapter.toJson(writer, value_.video_url)
    writer.name("video_length")
    nullableStringAdapter.toJson(writer, value_.video_length)
    writer.name("word_count")
    nullableIntAdapter.toJson(writer, value_.word_count)
    writer.name("section_count")
    nullableIntAdapter.toJson(writer, value_.section_count)
    writer.name("transcript")
    nullableStringAdapter.toJson(writer, value_.transcript)
    writer.name("key_notes")
    nullableStringAdapter.toJson(writer, value_.key_notes)
    writer.name("homework")
    nullableStringAdapter.toJson(writer, value_.homework)
    writer.name("task1")
    nullableStringAdapter.toJson(writer, value_.task1)
    writer.name("task2")
    nullableStringAdapter.toJson(writer, value_.task2)
    writer.name("task3")
    nullableStringAdapter.toJson(writer, value_.task3)
    writer.name("note1")
    nullableStringAdapter.toJson(writer, value_.note1)
    writer.name("note2")
    nullableStringAdapter.toJson(writer, value_.note2)
    writer.name("note3")
    nullableStringAdapter.toJson(writer, value_.note3)
    writer.name("link1")
    nullableStringAdapter.toJson(writer, value_.link1)
    writer.name("link2")
    nullableStringAdapter.toJson(writer, value_.link2)
    writer.name("link3")
    nullableStringAdapter.toJson(writer, value_.link3)
    writer.name("homework_count")
    nullableIntAdapter.toJson(writer, value_.homework_count)
    writer.name("mcq_count")
    nullableIntAdapter.toJson(writer, value_.mcq_count)
    writer.name("subject_count")
    nullableIntAdapter.toJson(writer, value_.subject_count)
    writer.name("mock_count")
    nullableIntAdapter.toJson(writer, value_.mock_count)
    writer.name("basic_count")
    nullableIntAdapter.toJson(writer, value_.basic_count)
    writer.name("attempted")
    nullableIntAdapter.toJson(writer, value_.attempted)
    writer.name("correct")
    nullableIntAdapter.toJson(writer, value_.correct)
    writer.name("is_completed")
    nullableBooleanAdapter.toJson(writer, value_.is_completed)
    writer.endObject()
  }
}
