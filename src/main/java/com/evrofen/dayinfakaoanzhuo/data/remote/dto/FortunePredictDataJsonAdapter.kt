/*
 * Converts FortunePredictData to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson reads each known key into a local, clears one mask bit for each key it sees and skips
 * unknown keys. If all seven keys were present, it calls the constructor directly. Otherwise it
 * uses a default-argument constructor found by reflection and cached in constructorRef. toJson
 * writes the seven keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Field names are Kotlin property names (used as JSON keys).
 */
class FortunePredictDataJsonAdapter(moshi: Moshi) : JsonAdapter<FortunePredictData>() {
    private val options = JsonReader.Options.of("score", "willPass", "hexagram", "chinese", "description", "interpretation", "confidence")

    /**
     * Moshi's adapter for Any returns JSON numbers as Double, which the score getters then convert
     * to Int.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "score")

    /**
     * The boxed Boolean type lets a JSON null read as null rather than fail.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "willPass")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hexagram")

    @Volatile
    private var constructorRef: Constructor<FortunePredictData>? = null

    override fun fromJson(reader: JsonReader): FortunePredictData? {
        reader.beginObject()
        var score: Map<String, Any?>? = null
        var willPass: Boolean? = null
        var hexagram: String? = null
        var chinese: String? = null
        var description: String? = null
        var interpretation: String? = null
        var confidence: String? = null
        // Bit i matches option index i; a present key clears its bit even when its value is null.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { score = nullableMapOfStringNullableAnyAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { willPass = nullableBooleanAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { hexagram = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { chinese = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                4 -> { description = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { interpretation = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFDF.toInt() }
                6 -> { confidence = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFBF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // When all seven bits are cleared, the value is 0xFFFFFF80, which is -1 with its low seven
        // bits zero; only then does every argument come from the JSON.
        if (mask == 0xFFFFFF80.toInt()) {
            return FortunePredictData(score, willPass, hexagram, chinese, description, interpretation, confidence)
        }

        // Example: if only score and hexagram are present, mask is 0xFFFFFFFA, so bits 1, 3, 4, 5
        // and 6 stay set and those parameters take their default null.
        val cons = constructorRef ?: FortunePredictData::class.java
            .getDeclaredConstructor(Map::class.java, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return cons.newInstance(score, willPass, hexagram, chinese, description, interpretation, confidence, mask, null)
    }

    /**
     * Null properties are still handed to the writer; whether their keys appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FortunePredictData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("score"); nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.score)
        writer.name("willPass"); nullableBooleanAdapter.toJson(writer, value_.willPass)
        writer.name("hexagram"); nullableStringAdapter.toJson(writer, value_.hexagram)
        writer.name("chinese"); nullableStringAdapter.toJson(writer, value_.chinese)
        writer.name("description"); nullableStringAdapter.toJson(writer, value_.description)
        writer.name("interpretation"); nullableStringAdapter.toJson(writer, value_.interpretation)
        writer.name("confidence"); nullableStringAdapter.toJson(writer, value_.confidence)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 characters for the prefix, 18 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("FortunePredictData").append(')')
        return sb.toString()
    }
}
