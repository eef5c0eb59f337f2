/*
 * Converts TypeStatDto objects to and from JSON objects with five optional numeric keys, using
 * Moshi. fromJson matches each key against the options table by index and hands its value to the
 * shared Int or Double adapter. It also records in a bitmask which keys appeared. When all five
 * appeared, the constructor is called directly; otherwise a cached reflective constructor receives
 * the mask so the class's own defaults fill the missing fields. toJson writes the five keys in a
 * fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypeStatDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TypeStatDto>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so this order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questionCount", "completedQuestions",
        "totalQuestions", "accuracy", "totalTime")

    /**
     * One adapter serves all three Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "questionCount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "accuracy")

    /**
     * Lazily filled cache; two threads may both look up the constructor, and each stores an
     * equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<TypeStatDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TypeStatDto)"

    override fun fromJson(reader: JsonReader): TypeStatDto {
        var questionCount: Int? = null
        var completedQuestions: Int? = null
        var totalQuestions: Int? = null
        var accuracy: Double? = null
        var totalTime: Double? = null
        // Each bit is cleared once its field has been read; set bits select constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped with their values, so extra JSON fields are
            // ignored.
            when (reader.selectName(this.options)) {
                0 -> {
                    questionCount = this.nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the field is set to null
                    // rather than to its default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    completedQuestions = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    totalQuestions = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    accuracy = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    totalTime = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the low five bits are all cleared. If only accuracy was absent, mask0 is -1
        // and ~0x17, which is -24, so the default path runs.
        if (mask0 == -32) {
            return TypeStatDto(
                questionCount = questionCount,
                completedQuestions = completedQuestions,
                totalQuestions = totalQuestions,
                accuracy = accuracy,
                totalTime = totalTime
            )
        }
        // Kotlin's synthetic defaults constructor takes the five values, then the int mask, then
        // the marker.
        val localConstructor: Constructor<TypeStatDto> = this.constructorRef
            ?: TypeStatDto::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            questionCount,
            completedQuestions,
            totalQuestions,
            accuracy,
            totalTime,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TypeStatDto?) {
        // Null values are rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questionCount")
        this.nullableIntAdapter.toJson(writer, value_.questionCount)
        writer.name("completedQuestions")
        this.nullableIntAdapter.toJson(writer, value_.completedQuestions)
        writer.name("totalQuestions")
        this.nullableIntAdapter.toJson(writer, value_.totalQuestions)
        writer.name("accuracy")
        this.nullableDoubleAdapter.toJson(writer, value_.accuracy)
        writer.name("totalTime")
        this.nullableDoubleAdapter.toJson(writer, value_.totalTime)
        writer.endObject()
    }
}
