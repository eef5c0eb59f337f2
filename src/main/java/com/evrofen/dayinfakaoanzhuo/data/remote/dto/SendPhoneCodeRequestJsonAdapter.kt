/*
 * Converts SendPhoneCodeRequest to and from JSON, with a required phone and an optional action.
 * While reading, a bit mask records which defaultable fields were present. When action was given,
 * the primary constructor is called. Otherwise the mask-taking constructor is looked up once by
 * reflection, cached and called, so that the class's "login" default fills action. Writing always
 * emits both keys, so the default value is sent explicitly.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [SendPhoneCodeRequest].
 *
 * When `action` is absent, the synthetic defaults constructor is used so the
 * Kotlin default value applies.
 */
class SendPhoneCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendPhoneCodeRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("phone", "action")

    /**
     * One String adapter serves both phone and action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    @Volatile
    private var constructorRef: Constructor<SendPhoneCodeRequest>? = null

    override fun fromJson(reader: JsonReader): SendPhoneCodeRequest {
        var phone: String? = null
        var action: String? = null
        // Every bit starts set, meaning "use the default". Bit 1 (0x2) belongs to action, and
        // reading action clears it, e.g. -1 becomes -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "phone", reader)
                1 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    // Clear the "use default" bit for action
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -3 means action was read, so both values are known and action!! cannot fail.
        return if (mask0 == 0x00000002.inv()) {
            SendPhoneCodeRequest(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                action = action!!
            )
        } else {
            // The parameter types must match the mask-taking constructor exactly: the two fields,
            // an Int mask and the marker type.
            val ctor = this.constructorRef ?: SendPhoneCodeRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // If action was absent, it is passed as null with its bit still set, so the
            // constructor applies the default instead. The trailing null fills the marker
            // parameter.
            ctor.newInstance(
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                action,
                mask0,
                null
            )
        }
    }

    /**
     * Null values are rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SendPhoneCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendPhoneCodeRequest)"
}
