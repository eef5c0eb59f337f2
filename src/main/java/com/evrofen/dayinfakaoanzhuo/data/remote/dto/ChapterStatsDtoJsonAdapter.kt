/*
 * Reads and writes ChapterStatsDto as a JSON object with four optional keys, and one shared
 * TypeStatDto adapter decodes each of them. fromJson records in a bit mask which keys appeared. If
 * all four were present it calls the plain constructor; otherwise it uses a cached reflective
 * constructor that lets Kotlin fill defaults for the absent ones. toJson always writes all four
 * keys in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterStatsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterStatsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("all", "basic", "mock",
        "subject")

    /**
     * A single adapter serves all four properties, since they share the same nullable type.
     */
    private val nullableTypeStatDtoAdapter: JsonAdapter<TypeStatDto?> =
        moshi.adapter(TypeStatDto::class.java, emptySet(), "all")

    @Volatile
    private var constructorRef: Constructor<ChapterStatsDto>? = null

    /**
     * Capacity 37 is the length of the built text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {append("GeneratedJsonAdapter(").append("ChapterStatsDto").append(')')}

    override fun fromJson(reader: JsonReader): ChapterStatsDto {
        var all: TypeStatDto? = null
        var basic: TypeStatDto? = null
        var mock: TypeStatDto? = null
        var subject: TypeStatDto? = null
        // Bit i stays set while the i-th key in options is unseen, so starting at -1 marks every
        // key as unseen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null is
                    // kept as null while still counting as seen.
                    all = nullableTypeStatDtoAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    basic = nullableTypeStatDtoAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    mock = nullableTypeStatDtoAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subject = nullableTypeStatDtoAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // This holds only when bits 0 to 3 are all cleared, meaning every key was present.
        if (mask0 == 0xfffffff0.toInt()) {
            return ChapterStatsDto(
                all = all,
                basic = basic,
                mock = mock,
                subject = subject,
            )
        } else {
            // Example: if only "all" and "mock" are present, the mask is 0xfffffffa, and set bits
            // 1 and 3 make the constructor use defaults for basic and subject. The constructor is
            // looked up on first need and cached, and @Volatile makes the cached value visible to
            // other threads.
            val localConstructor: Constructor<ChapterStatsDto> = this.constructorRef ?:
                ChapterStatsDto::class.java.getDeclaredConstructor(TypeStatDto::class.java,
                TypeStatDto::class.java, TypeStatDto::class.java, TypeStatDto::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                all,
                basic,
                mock,
                subject,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChapterStatsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("all")
        nullableTypeStatDtoAdapter.toJson(writer, value_.all)
        writer.name("basic")
        nullableTypeStatDtoAdapter.toJson(writer, value_.basic)
        writer.name("mock")
        nullableTypeStatDtoAdapter.toJson(writer, value_.mock)
        writer.name("subject")
        nullableTypeStatDtoAdapter.toJson(writer, value_.subject)
        writer.endObject()
    }
}
