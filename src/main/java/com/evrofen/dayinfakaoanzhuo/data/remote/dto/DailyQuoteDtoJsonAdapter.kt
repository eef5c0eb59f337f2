/*
 * Reads and writes DailyQuoteDto as a JSON object with keys id, content, author and kind. fromJson
 * requires content and tracks the three optional keys in a bit mask. If all three appeared it
 * calls the plain constructor; otherwise it calls a cached reflective constructor that applies
 * Kotlin defaults for the absent ones. toJson writes all four keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyQuoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DailyQuoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "author",
        "kind")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    /**
     * The same adapter is used for both author and kind.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "author")

    @Volatile
    private var constructorRef: Constructor<DailyQuoteDto>? = null

    /**
     * Capacity 35 is the length of the built text: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {append("GeneratedJsonAdapter(").append("DailyQuoteDto").append(')')}

    override fun fromJson(reader: JsonReader): DailyQuoteDto {
        var id: Int? = null
        var content: String? = null
        var author: String? = null
        var kind: String? = null
        // Bits 0, 2 and 3 track id, author and kind. Bit 1 is never cleared because content has no
        // default and is checked on its own.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit null for content throws here, while a missing content key throws
                    // later, when the object is built.
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                }
                2 -> {
                    author = nullableStringAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // An explicit null kind stays null; only an absent kind takes the default
                    // "quote".
                    kind = nullableStringAdapter.fromJson(reader) 
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff2 means bits 0, 2 and 3 are cleared and bit 1 is left set, so every optional
        // key was present.
        if (mask0 == 0xfffffff2.toInt()) {
            return DailyQuoteDto(
                id = id,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                author = author,
                kind = kind,
            )
        } else {
            // Example: with only content and kind present the mask is 0xfffffff7, so id and author
            // take their null defaults. The constructor is looked up once and cached in the
            // volatile field.
            val localConstructor: Constructor<DailyQuoteDto> = this.constructorRef ?:
                DailyQuoteDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                content ?: throw Util.missingProperty("content", "content", reader),
                author,
                kind,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DailyQuoteDto?) {
        // Only a non-null quote can be written; callers that need nulls wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }
}
