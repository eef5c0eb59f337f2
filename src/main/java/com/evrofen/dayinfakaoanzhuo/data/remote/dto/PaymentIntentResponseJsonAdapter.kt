/*
 * Converts PaymentIntentResponse objects to and from JSON objects with the keys success, message
 * and data. fromJson reads the known keys through adapters taken from Moshi, throws on an explicit
 * null for success, skips unknown keys and tracks the keys it saw in a bit mask. With all three
 * keys present it calls the constructor directly. Otherwise it calls the cached reflective
 * constructor that takes the mask and substitutes declared defaults for the missing keys. toJson
 * writes all three keys in order and rejects a null object.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentIntentResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "success",
            "message",
            "data",
        )

    /**
     * Obtained for the primitive boolean type because success is non-nullable in the data class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "success",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    private val nullablePaymentIntentDataDtoAdapter: JsonAdapter<PaymentIntentDataDto?> =
        moshi.adapter(
            PaymentIntentDataDto::class.java,
            emptySet(),
            "data",
        )

    @Volatile
    private var constructorRef: Constructor<PaymentIntentResponse>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PaymentIntentResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PaymentIntentResponse {
        // Starts as false rather than null so the reflective call can unbox it when success is
        // absent. The constructor then ignores it and uses its own default, because bit 0 is still
        // set.
        var success: Boolean? = false
        var message: String? = null
        var data: PaymentIntentDataDto? = null
        var mask = -1 // Initialized to all 1 bits

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    if (success == null) {
                        throw Util.unexpectedNull("success", "success", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    data = nullablePaymentIntentDataDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return if (mask == 0xfffffff8.toInt()) {
            // The !! cannot fail here: this branch means success was read, and a null read would
            // already have thrown.
            PaymentIntentResponse(success!!, message, data)
        } else {
            val localConstructor =
                constructorRef ?:
                PaymentIntentResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    PaymentIntentDataDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            
            // For example, a reply with only success and message leaves the mask at 0xfffffffc,
            // with bit 2 set, so data takes its default of null.
            localConstructor.newInstance(
                success,
                message,
                data,
                mask,
                null
            )
        }
    }

    /**
     * A null message or data reaches the writer as a JSON null, so whether that key is written
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PaymentIntentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("data")
        nullablePaymentIntentDataDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
