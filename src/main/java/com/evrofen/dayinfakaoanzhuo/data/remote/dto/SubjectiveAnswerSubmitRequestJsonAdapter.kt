/*
 * Reads and writes SubjectiveAnswerSubmitRequest as JSON with camelCase keys. questionId and
 * answer are required: an explicit JSON null throws as soon as it is read, and a missing key
 * throws only after the whole object is consumed. examId and timeTaken have defaults. A bitmask
 * tracks whether their keys appeared, so a missing key falls back to null or 0 through the cached,
 * reflected Kotlin defaults constructor.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubjectiveAnswerSubmitRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectiveAnswerSubmitRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("examId", "questionId", "answer", "timeTaken")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "examId")

    /**
     * Non-null Int adapter shared by questionId and timeTaken, so both reject JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "questionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "answer")

    @Volatile
    private var constructorRef: Constructor<SubjectiveAnswerSubmitRequest>? = null

    /**
     * Capacity 51 is the exact built length: 21 + 29 + 1 characters.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SubjectiveAnswerSubmitRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SubjectiveAnswerSubmitRequest {
        var examId: Int? = null
        var questionId: Int? = null
        var answer: String? = null
        // Starts at 0 and is only ever assigned non-null values, so the later !! cannot throw.
        var timeTaken: Int? = 0
        // Only bit 0 (examId) and bit 3 (timeTaken) are ever cleared. The required fields have no
        // default, so their bits stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    examId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null throws here at once; a missing key is caught only after
                    // endObject.
                    questionId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("questionId", "questionId", reader)
                }
                2 -> {
                    answer = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("answer", "answer", reader)
                }
                3 -> {
                    timeTaken = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeTaken", "timeTaken", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff6 means bits 0 and 3 were cleared, so both defaulted keys were present, while
        // bits 1 and 2 stay set.
        return if (mask0 == 0xfffffff6.toInt()) {
            SubjectiveAnswerSubmitRequest(
                examId = examId,
                questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
                answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
                timeTaken = timeTaken!!
            )
        } else {
            // Example: {"questionId":5,"answer":"x"} leaves the mask at -1, so this path runs and
            // examId and timeTaken take their defaults.
            val localConstructor: Constructor<SubjectiveAnswerSubmitRequest> = constructorRef ?:
                SubjectiveAnswerSubmitRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The required-field checks are repeated because this branch needs both values as
            // well.
            localConstructor.newInstance(
                examId,
                questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
                answer ?: throw Util.missingProperty("answer", "answer", reader),
                timeTaken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubjectiveAnswerSubmitRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including examId when it is null.
        writer.beginObject()
        writer.name("examId")
        nullableIntAdapter.toJson(writer, value_.examId)
        writer.name("questionId")
        intAdapter.toJson(writer, value_.questionId)
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.name("timeTaken")
        intAdapter.toJson(writer, value_.timeTaken)
        writer.endObject()
    }
}
