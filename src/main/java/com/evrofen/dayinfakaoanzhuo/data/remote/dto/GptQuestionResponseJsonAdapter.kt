/*
 * Reads and writes GptQuestionResponse as a JSON object with Moshi, taking the keys success,
 * message, gptAnswer and remainingQuestions and skipping any other key. The field adapters are
 * built once from the given Moshi instance. fromJson keeps a bit mask of which keys it saw. If all
 * four appeared, it calls the constructor directly; otherwise it calls the defaults constructor
 * through reflection and caches it in constructorRef. toJson writes the four keys in a fixed
 * order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GptQuestionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GptQuestionResponse>() {
    private val options = JsonReader.Options.of("success", "message", "gptAnswer", "remainingQuestions")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    /**
     * The boxed Integer type lets a JSON null for remainingQuestions stay null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "remainingQuestions")

    @Volatile
    private var constructorRef: Constructor<GptQuestionResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GptQuestionResponse)"

    override fun fromJson(reader: JsonReader): GptQuestionResponse {
        // false is only a placeholder; if success is absent, its bit stays set and the class
        // default applies instead.
        var success: Boolean? = false
        var message: String? = null
        var gptAnswer: String? = null
        var remainingQuestions: Int? = null
        // Every bit starts set, and each known key clears its own bit: bit 0 for success up to bit
        // 3 for remainingQuestions. A repeated key overwrites the value and clears the same bit
        // again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    gptAnswer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    remainingQuestions = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when bits 0 to 3 were all cleared, meaning every key was present.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return GptQuestionResponse(
                success = success as Boolean,
                message = message,
                gptAnswer = gptAnswer,
                remainingQuestions = remainingQuestions,
            )
        } else {
            // With only success and gptAnswer present, mask0 is 0xFFFFFFFA, so bits 1 and 3 stay
            // set and message and remainingQuestions get their declared defaults. Concurrent first
            // calls may each look up the constructor.
            val localConstructor =
                constructorRef ?: GptQuestionResponse::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(
                success,
                message,
                gptAnswer,
                remainingQuestions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GptQuestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("gptAnswer")
        nullableStringAdapter.toJson(writer, value_.gptAnswer)
        writer.name("remainingQuestions")
        nullableIntAdapter.toJson(writer, value_.remainingQuestions)
        writer.endObject()
    }
}
