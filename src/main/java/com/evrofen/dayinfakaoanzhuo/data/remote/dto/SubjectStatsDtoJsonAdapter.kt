/*
 * Converts SubjectStatsDto to and from JSON objects with snake_case keys, passing each value to a
 * Moshi adapter for nullable Int, Long or String. Reading goes through the object once and records
 * in a bitmask which keys appeared. If all four appeared, it calls the constructor directly; if
 * not, it calls the Kotlin defaults constructor so the absent parameters keep their declared
 * defaults. Writing emits all four keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubjectStatsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectStatsDto>() {
    /**
     * selectName returns the position of the matched key in this list, so the when branches 0 to 3
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_questions", "correct_answers", "total_time", "last_updated")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total_questions")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "total_time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "last_updated")

    /**
     * Caches the reflected defaults constructor after its first lookup; volatile so other threads
     * see it once it is set. If two threads race, both repeat the reflection and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubjectStatsDto>? = null

    /**
     * Capacity 37 is the exact length of the built text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubjectStatsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SubjectStatsDto {
        var total_questions: Int? = null
        var correct_answers: Int? = null
        var total_time: Long? = null
        var last_updated: String? = null
        // All bits start set, and each key read clears its own bit: bit 0 is total_questions and
        // bit 3 is last_updated. A key present with JSON null still clears its bit, so that field
        // becomes null, not its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total_questions = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    correct_answers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    total_time = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    last_updated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffff0 only when all four low bits were cleared, meaning every key appeared.
        return if (mask0 == 0xfffffff0.toInt()) {
            SubjectStatsDto(
                total_questions = total_questions,
                correct_answers = correct_answers,
                total_time = total_time,
                last_updated = last_updated
            )
        } else {
            val localConstructor: Constructor<SubjectStatsDto> = constructorRef ?:
                SubjectStatsDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Example: if only total_questions and total_time appear, the mask is 0xfffffffa. Bits
            // 1 and 3 are still set, so correct_answers defaults to 0 and last_updated to null.
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                total_questions,
                correct_answers,
                total_time,
                last_updated,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubjectStatsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in declaration order, and null values go through the nullable
        // adapters.
        writer.beginObject()
        writer.name("total_questions")
        nullableIntAdapter.toJson(writer, value_.total_questions)
        writer.name("correct_answers")
        nullableIntAdapter.toJson(writer, value_.correct_answers)
        writer.name("total_time")
        nullableLongAdapter.toJson(writer, value_.total_time)
        writer.name("last_updated")
        nullableStringAdapter.toJson(writer, value_.last_updated)
        writer.endObject()
    }
}
