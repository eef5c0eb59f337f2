/*
 * Converts AppConfigDto to and from JSON. Both key and value are optional, so fromJson never fails
 * on a missing or null field, and toJson writes both names in order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigDto>() {

    private val options = JsonReader.Options.of(
        "key",
        "value"
    )

    /**
     * Shared by key and value.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigDto)"

    override fun fromJson(reader: JsonReader): AppConfigDto? {
        reader.beginObject()
        // Absent keys leave these null, matching the constructor defaults.
        var key: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Names outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AppConfigDto(
            key = key,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("value")
        // Whether a null key or value is actually emitted depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
