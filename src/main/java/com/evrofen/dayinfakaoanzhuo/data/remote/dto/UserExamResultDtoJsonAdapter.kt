/*
 * Converts between JSON objects and UserExamResultDto with Moshi. fromJson matches each of eleven
 * keys to an index, reads its value with one of four shared adapters and clears that key's bit in
 * a mask; unknown keys are skipped. After the object closes, the mask chooses the plain
 * constructor when every key appeared. Otherwise it uses the Kotlin defaults constructor, looked
 * up by reflection and cached in constructorRef, which fills absent fields with their defaults.
 * toJson writes all eleven properties in the order of the option list.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserExamResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserExamResultDto>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson must
     * follow this order exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "exam_type", "score",
        "time_taken", "total_questions", "correct_count", "created_at", "total_score",
        "total_possible_score", "submitted_at", "exam_results")

    /**
     * One adapter serves id, time_taken, total_questions and correct_count; a JSON null gives
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by the five String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exam_type")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

    /**
     * Map values come from Moshi's untyped reading, so JSON numbers arrive as Double and
     * true/false as Boolean, which is what correctFromResults compares against.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter:
            JsonAdapter<List<Map<String, Any?>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "exam_results")

    @Volatile
    private var constructorRef: Constructor<UserExamResultDto>? = null

    /**
     * Capacity 39 is the exact result length: 21 for the prefix, 17 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UserExamResultDto").append(')')
        }

    override fun fromJson(reader: JsonReader): UserExamResultDto {
        var id: Int? = null
        var exam_type: String? = null
        var score: Double? = null
        var time_taken: Int? = null
        var total_questions: Int? = null
        var correct_count: Int? = null
        var created_at: String? = null
        var total_score: String? = null
        var total_possible_score: String? = null
        var submitted_at: String? = null
        var exam_results: List<Map<String, Any?>>? = null
        // All bits start set; reading the key at option index n clears bit n whatever its value,
        // so bits 0 to 10 record presence, not nullness.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together step over the whole unknown member,
                    // including any nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate key overwrites the earlier value and clears the same bit again.
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    exam_type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    score = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    time_taken = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    total_questions = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    correct_count = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    created_at = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    total_score = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    total_possible_score = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    submitted_at = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    exam_results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with its low 11 bits cleared, so this path needs all eleven keys; e.g.
        // an object with only id and score leaves mask 0xfffffffa and goes to the reflective path.
        if (mask == 0xfffff800.toInt()) {
            // All parameters with defaults are provided, easy case :)
            return UserExamResultDto(
                id = id,
                exam_type = exam_type,
                score = score,
                time_taken = time_taken,
                total_questions = total_questions,
                correct_count = correct_count,
                created_at = created_at,
                total_score = total_score,
                total_possible_score = total_possible_score,
                submitted_at = submitted_at,
                exam_results = exam_results
            )
        } else {
            // Some parameters with defaults were not provided.
            // Reflectively invoke the synthetic defaults constructor, which will get the mask.
            val localConstructor: Constructor<UserExamResultDto> = this.constructorRef ?:
            UserExamResultDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's layout: the eleven fields, then the
            // mask, then null for the marker; since every default here is null, an absent key and
            // a JSON null give the same value.
            return localConstructor.newInstance(
                id,
                exam_type,
                score,
                time_taken,
                total_questions,
                correct_count,
                created_at,
                total_score,
                total_possible_score,
                submitted_at,
                exam_results,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every property is written, nulls included; whether a null member appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserExamResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("exam_type")
        nullableStringAdapter.toJson(writer, value.exam_type)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value.score)
        writer.name("time_taken")
        nullableIntAdapter.toJson(writer, value.time_taken)
        writer.name("total_questions")
        nullableIntAdapter.toJson(writer, value.total_questions)
        writer.name("correct_count")
        nullableIntAdapter.toJson(writer, value.correct_count)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.created_at)
        writer.name("total_score")
        nullableStringAdapter.toJson(writer, value.total_score)
        writer.name("total_possible_score")
        nullableStringAdapter.toJson(writer, value.total_possible_score)
        writer.name("submitted_at")
        nullableStringAdapter.toJson(writer, value.submitted_at)
        writer.name("exam_results")
        // The list is written through the same untyped adapter that read it, which picks each
        // element's JSON form from its runtime type.
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.exam_results)
        writer.endObject()
    }
}
