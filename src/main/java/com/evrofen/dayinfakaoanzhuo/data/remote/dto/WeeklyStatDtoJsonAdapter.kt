/*
 * Reads and writes WeeklyStatDto as a JSON object and records which of its six keys appeared, so
 * that omitted keys take the data class defaults rather than null. For each key it reads, fromJson
 * clears one bit of an int mask. If all six keys were present, it calls the primary constructor
 * directly. Otherwise it calls the synthetic defaults constructor by reflection and passes the
 * mask, so Kotlin fills in the absent parameters. toJson writes the six keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WeeklyStatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeeklyStatDto>() {
  @Volatile
  private var constructorRef: Constructor<WeeklyStatDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "subject_id",
      "week_start", "questions_attempted", "correct_answers", "total_time")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "user_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "week_start")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "total_time")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WeeklyStatDto").append(')') }

  public override fun fromJson(reader: JsonReader): WeeklyStatDto {
    var user_id: Int? = null
    var subject_id: Int? = null
    var week_start: String? = null
    var questions_attempted: Int? = null
    var correct_answers: Int? = null
    var total_time: Long? = null
    // A set bit i means key i was not seen; starting at -1 sets every bit, including the 26 unused
    // high bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user_id = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null overrides the
          // default and questions_attempted: null gives null rather than 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subject_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          week_start = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          questions_attempted = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          correct_answers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          total_time = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has only its low six bits clear, which means every key was present. For example,
    // JSON that lacks only total_time leaves the mask at 0xffffffe0, so the else branch runs and
    // total_time becomes 0.
    return if (mask0 == 0xffffffc0.toInt()) {
      WeeklyStatDto(
          user_id = user_id,
          subject_id = subject_id,
          week_start = week_start,
          questions_attempted = questions_attempted,
          correct_answers = correct_answers,
          total_time = total_time
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WeeklyStatDto> = this.constructorRef ?:
          WeeklyStatDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask, then null for the marker
      // slot; the constructor uses the mask bits to choose which parameters to replace with their
      // defaults.
      localConstructor.newInstance(
          user_id,
          subject_id,
          week_start,
          questions_attempted,
          correct_answers,
          total_time,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: WeeklyStatDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value.user_id)
    writer.name("subject_id")
    nullableIntAdapter.toJson(writer, value.subject_id)
    writer.name("week_start")
    nullableStringAdapter.toJson(writer, value.week_start)
    writer.name("questions_attempted")
    nullableIntAdapter.toJson(writer, value.questions_attempted)
    writer.name("correct_answers")
    nullableIntAdapter.toJson(writer, value.correct_answers)
    writer.name("total_time")
    nullableLongAdapter.toJson(writer, value.total_time)
    writer.endObject()
  }
}
