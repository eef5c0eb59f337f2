/*
 * Converts JSON objects to and from FortunePredictResponse using per-field adapters taken from the
 * Moshi instance. fromJson records in a bitmask which keys appeared. When all three keys are
 * present, fromJson calls the constructor directly. Otherwise it calls a reflectively found
 * default-argument constructor with the mask, so absent fields take the class's default values.
 * That constructor is cached in a volatile field shared across calls.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FortunePredictResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FortunePredictResponse>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branch numbers
     * in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableFortunePredictDataWrapperAdapter:
            JsonAdapter<FortunePredictDataWrapper?> = moshi.adapter(FortunePredictDataWrapper::class.java,
        emptySet(), "data")

    /**
     * Looked up on the first read that misses a key and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<FortunePredictResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FortunePredictResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FortunePredictResponse {
        var success: Boolean = false
        var message: String? = null
        var dataWrapper: FortunePredictDataWrapper? = null

        // All bits start set and branch n clears bit n, so a bit still set marks an absent key; a
        // key given twice keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result is turned into an error naming the field instead of leaving
                    // success as false.
                    success = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("success", "success", reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dataWrapper = nullableFortunePredictDataWrapperAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0-2 are all cleared; for example {"success":true} leaves
        // 0xfffffffe, so message and data come from defaults, while an explicit "message": null
        // still clears bit 1 and passes null.
        if (mask0 == 0xfffffff8.toInt()) {
            return FortunePredictResponse(
                success = success,
                message = message,
                data = dataWrapper,
            )
        } else {
            val localConstructor: Constructor<FortunePredictResponse> = this.constructorRef ?:
            FortunePredictResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, FortunePredictDataWrapper::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            return localConstructor.newInstance(
                success,
                message,
                dataWrapper,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FortunePredictResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("data")
        nullableFortunePredictDataWrapperAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
