/*
 * Converts UserStudyPlanResponse to and from JSON with Moshi. fromJson starts each field at the
 * value the data class declares as its default, fills in what the object supplies and skips
 * unknown keys. It then calls the constructor directly, so no default mask is needed. toJson
 * writes success, studyPlan and message in that order, handing each to its own delegate adapter.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class UserStudyPlanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserStudyPlanResponse>() {
    private val options = JsonReader.Options.of("success", "studyPlan", "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")
    /**
     * The nested parameterized type gives Moshi the element types, so each map value decodes as a
     * list of StudyPlanItemDto rather than as untyped values.
     */
    private val nullableMapOfStringListOfStudyPlanItemDtoAdapter = moshi.adapter<Map<String, List<StudyPlanItemDto>>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(
                List::class.java,
                StudyPlanItemDto::class.java
            )
        ),
        emptySet(),
        "studyPlan"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(UserStudyPlanResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserStudyPlanResponse {
        // These starting values match the constructor defaults: an absent success stays false, and
        // an absent studyPlan or message stays null.
        var success = false
        var studyPlan: Map<String, List<StudyPlanItemDto>>? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for success makes parsing fail instead of becoming false.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> studyPlan = nullableMapOfStringListOfStudyPlanItemDtoAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UserStudyPlanResponse(success, studyPlan, message)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UserStudyPlanResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("studyPlan")
        nullableMapOfStringListOfStudyPlanItemDtoAdapter.toJson(writer, value.studyPlan)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
