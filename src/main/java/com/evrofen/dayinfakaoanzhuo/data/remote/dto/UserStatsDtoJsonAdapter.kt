/*
 * Converts UserStatsDto to and from a JSON object with Moshi. fromJson reads keys in any order and
 * skips unknown ones. It records in a bit mask which known keys appeared. When any key is missing,
 * it calls Kotlin's default-argument constructor through reflection, so absent fields take their
 * declared zero defaults. toJson writes all three keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class UserStatsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserStatsDto>() {

    /**
     * The index in this list is what selectName returns, so the when branches 0, 1 and 2 must stay
     * in this order.
     */
    private val options = JsonReader.Options.of("totalQuestions", "correctAnswers", "totalTime")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalQuestions")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "totalTime")

    @Volatile
    private var constructorRef: Constructor<UserStatsDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserStatsDto)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserStatsDto {
        reader.beginObject()
        var totalQuestions: Int? = null
        var correctAnswers: Int? = null
        var totalTime: Long? = null
        // Each field read clears its bit; bits left set select the constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null stores null and still clears the bit, so null replaces
                    // the default instead of becoming 0.
                    totalQuestions = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    correctAnswers = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    totalTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // When selectName returns -1 the name is still unread, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8: all three bits cleared, every field was present.
        if (mask == -8) {
            return UserStatsDto(
                totalQuestions = totalQuestions,
                correctAnswers = correctAnswers,
                totalTime = totalTime
            )
        }
        // Example: if only totalTime is present, mask is -1 and not 4 = -5, so bits 0 and 1 stay
        // set and the constructor fills totalQuestions and correctAnswers with 0.
        val constructor = constructorRef ?: UserStatsDto::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask goes into the Int parameter to say which arguments to replace; the trailing
        // null fills the default-constructor marker parameter.
        return constructor.newInstance(totalQuestions, correctAnswers, totalTime, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UserStatsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totalQuestions")
        nullableIntAdapter.toJson(writer, value.totalQuestions)
        writer.name("correctAnswers")
        nullableIntAdapter.toJson(writer, value.correctAnswers)
        writer.name("totalTime")
        nullableLongAdapter.toJson(writer, value.totalTime)
        writer.endObject()
    }
}
