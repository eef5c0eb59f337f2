/*
 * Converts SubmitSingleQuestionResult to and from JSON with Moshi. fromJson walks the object's
 * keys and matches each one to an index in the options table. It then hands the value to the
 * matching per-type adapter, which is built once in the constructor. The locals start at the data
 * class defaults, so absent keys keep false or null. toJson writes all nine keys in a fixed order
 * through the same adapters.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitSingleQuestionResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitSingleQuestionResult>() {
    /**
     * The order of these names sets the indexes that selectName returns, and the when branches in
     * fromJson depend on them. For example, "globalAccuracy" sits at position 5, so reordering the
     * names here without changing the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCorrect", "userAnswer",
        "correctAnswer", "userTimeTaken", "averageTimeTaken", "globalAccuracy", "attemptCount",
        "totalAttempts", "uniqueUsers")

    /**
     * Each adapter is resolved from moshi once per instance and reused for every read and write.
     * The last argument names the property in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isCorrect")

    /**
     * One String adapter serves both answer fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userAnswer")

    /**
     * Uses the boxed Integer type so that a JSON null becomes a Kotlin null. This one adapter
     * serves all four Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "userTimeTaken")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "globalAccuracy")

    public override fun toString(): String = "GeneratedJsonAdapter(SubmitSingleQuestionResult)"

    public override fun fromJson(reader: JsonReader): SubmitSingleQuestionResult {
        var isCorrect: Boolean = false
        var userAnswer: String? = null
        var correctAnswer: String? = null
        var userTimeTaken: Int? = null
        var averageTimeTaken: Int? = null
        var globalAccuracy: Double? = null
        var attemptCount: Int? = null
        var totalAttempts: Int? = null
        var uniqueUsers: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known key gives its index and any other key gives -1. For example, "attemptCount"
            // gives 6 and is stored in attemptCount.
            when (reader.selectName(options)) {
                0 -> {
                    // isCorrect is the only non-nullable field, so an explicit JSON null throws
                    // here rather than becoming false. An absent key still leaves false.
                    isCorrect = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isCorrect", "isCorrect", reader)
                }
                1 -> userAnswer = nullableStringAdapter.fromJson(reader)
                2 -> correctAnswer = nullableStringAdapter.fromJson(reader)
                3 -> userTimeTaken = nullableIntAdapter.fromJson(reader)
                4 -> averageTimeTaken = nullableIntAdapter.fromJson(reader)
                5 -> globalAccuracy = nullableDoubleAdapter.fromJson(reader)
                6 -> attemptCount = nullableIntAdapter.fromJson(reader)
                7 -> totalAttempts = nullableIntAdapter.fromJson(reader)
                8 -> uniqueUsers = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so that the reader ends up on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch simply overwrites its
        // local.
        return SubmitSingleQuestionResult(
            isCorrect = isCorrect,
            userAnswer = userAnswer,
            correctAnswer = correctAnswer,
            userTimeTaken = userTimeTaken,
            averageTimeTaken = averageTimeTaken,
            globalAccuracy = globalAccuracy,
            attemptCount = attemptCount,
            totalAttempts = totalAttempts,
            uniqueUsers = uniqueUsers
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: SubmitSingleQuestionResult?) {
        if (`value` == null) {
            // Only the top-level object is refused when null; null fields inside it go to their
            // nullable adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table, and every field is written each
        // time.
        writer.name("isCorrect")
        booleanAdapter.toJson(writer, `value`.isCorrect)
        writer.name("userAnswer")
        nullableStringAdapter.toJson(writer, `value`.userAnswer)
        writer.name("correctAnswer")
        nullableStringAdapter.toJson(writer, `value`.correctAnswer)
        writer.name("userTimeTaken")
        nullableIntAdapter.toJson(writer, `value`.userTimeTaken)
        writer.name("averageTimeTaken")
        nullableIntAdapter.toJson(writer, `value`.averageTimeTaken)
        writer.name("globalAccuracy")
        nullableDoubleAdapter.toJson(writer, `value`.globalAccuracy)
        writer.name("attemptCount")
        nullableIntAdapter.toJson(writer, `value`.attemptCount)
        writer.name("totalAttempts")
        nullableIntAdapter.toJson(writer, `value`.totalAttempts)
        writer.name("uniqueUsers")
        nullableIntAdapter.toJson(writer, `value`.uniqueUsers)
        writer.endObject()
    }
}
