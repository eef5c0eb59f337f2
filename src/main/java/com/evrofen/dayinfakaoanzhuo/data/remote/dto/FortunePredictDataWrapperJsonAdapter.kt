/*
 * Reads and writes FortunePredictDataWrapper JSON with Moshi. It hands the map to a Map<String,
 * Any> adapter and the result to the FortunePredictData adapter, both taken from the same Moshi
 * instance. fromJson records in a bit mask which of the two keys it found. If both were found it
 * calls the ordinary constructor; otherwise it calls the Kotlin defaults constructor, which is
 * looked up once and then cached, to fill in the missing fields. toJson writes both fields in a
 * fixed order and rejects a null wrapper.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FortunePredictDataWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortunePredictDataWrapper>() {
    /**
     * The order here sets what selectName returns: 0 for "prediction", 1 for "result" and -1 for
     * any other key, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prediction", "result")

    /**
     * The value type is Any, so each value holds whatever Moshi's object adapter produces for that
     * JSON value, and its type is not fixed.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), emptySet(), "prediction")

    private val nullableFortunePredictDataAdapter: JsonAdapter<FortunePredictData?> =
        moshi.adapter(FortunePredictData::class.java, emptySet(), "result")

    /**
     * Filled on the first read where a key is missing, then reused. If two threads race, both look
     * up the same constructor, so the later write does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<FortunePredictDataWrapper>? = null

    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("FortunePredictDataWrapper").append(')') }

    public override fun fromJson(reader: JsonReader): FortunePredictDataWrapper {
        var prediction: Map<String, Any?>? = null
        var result: FortunePredictData? = null
        // Starts with every bit set. Each key found clears its own bit: bit 0 for prediction, bit
        // 1 for result.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    prediction = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    result = this.nullableFortunePredictDataAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc (-4) means both bits are cleared. Example: if only "result" is present, the
        // mask is -1 and not 2 = 0xfffffffd. Bit 0 stays set, so the else branch runs and
        // prediction gets its default, null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FortunePredictDataWrapper(
                prediction = prediction,
                result = result
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FortunePredictDataWrapper> =
                this.constructorRef ?: FortunePredictDataWrapper::class.java.getDeclaredConstructor(Map::class.java,
                    FortunePredictData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the defaults constructor which parameters to replace with their
            // defaults. The trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                prediction,
                result,
                mask0,
                null
            )
        }
    }

    /**
     * A null wrapper is rejected here, so callers that may pass null need nullSafe().
     */
    public override fun toJson(writer: JsonWriter, `value`: FortunePredictDataWrapper?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prediction")
        this.nullableMapOfStringNullableAnyAdapter.toJson(writer, `value`.prediction)
        writer.name("result")
        this.nullableFortunePredictDataAdapter.toJson(writer, `value`.result)
        writer.endObject()
    }
}
