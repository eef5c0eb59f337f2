/*
 * Converts PaymentIntentRequest objects to and from JSON objects with the keys courseId, productId
 * and amount. Each key is read and written through a nullable adapter taken from the Moshi
 * instance passed in. fromJson records the keys it saw in a bit mask. When all three keys appear
 * it calls the constructor directly; otherwise it calls, through reflection, the constructor that
 * takes the mask and fills in defaults for the missing ones. toJson writes the three keys in a
 * fixed order and rejects a null object.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentIntentRequest>() {
    /**
     * The order of the keys here sets the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "courseId",
            "productId",
            "amount",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "courseId",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "productId",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "amount",
        )

    /**
     * Set on first use and marked volatile so other threads see the stored value; if two threads
     * race, the lookup just happens twice.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentIntentRequest>? = null

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("PaymentIntentRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): PaymentIntentRequest {
        var courseId: Int? = null
        var productId: String? = null
        var amount: Double? = null
        // Bit 0 stands for courseId, bit 1 for productId and bit 2 for amount. Each key read
        // clears its bit, and a repeated key only overwrites the earlier value.
        var mask = -1 // Initialized to all 1 bits

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    courseId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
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
        
        // This value has only the low three bits cleared, so every key was present. For example,
        // only courseId and amount give 0xfffffffa, which leaves bit 1 set, so the reflective
        // constructor supplies the default for productId.
        return if (mask == 0xfffffff8.toInt()) {
            PaymentIntentRequest(courseId, productId, amount)
        } else {
            val localConstructor =
                constructorRef ?:
                PaymentIntentRequest::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            
            localConstructor.newInstance(
                courseId,
                productId,
                amount,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentIntentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("courseId")
        nullableIntAdapter.toJson(writer, value.courseId)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
