/*
 * Converts FullUserProfileResponse to and from JSON with Moshi. fromJson matches each key to an
 * index in options, hands the value to that field's adapter and clears one bit of mask0 for each
 * field it finds, skipping unknown keys. If all three keys arrived, it calls the primary
 * constructor. Otherwise it calls the default-argument constructor by reflection, caching it in
 * constructorRef, so the Kotlin defaults fill the missing fields. toJson always writes the three
 * keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FullUserProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FullUserProfileResponse>() {
    /**
     * The index order here (0 success, 1 message, 2 user) must match the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "user")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableFullUserProfileDtoAdapter: JsonAdapter<FullUserProfileDto?> =
            moshi.adapter(FullUserProfileDto::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<FullUserProfileResponse>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("FullUserProfileResponse").append(')') }

    override fun fromJson(reader: JsonReader): FullUserProfileResponse {
        var success: Boolean? = false
        var message: String? = null
        var user: FullUserProfileDto? = null
        // Starts with every bit set. Each cleared bit marks a field as supplied, and a bit left
        // set tells the default constructor to use that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for success is rejected, not defaulted, because the property is
                    // a non-null Boolean.
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    user = nullableFullUserProfileDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are all cleared, so every key was present. For
        // example, JSON with only success and user leaves bit 1 set, giving 0xfffffffa, and the
        // reflective path sets message to its default null.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters were read, call primary constructor
            FullUserProfileResponse(
                success = success!!,
                message = message,
                user = user
            )
        } else {
            // Reflectively invoke constructor with default values
            val localConstructor = this.constructorRef ?:
            FullUserProfileResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        String::class.java, FullUserProfileDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter order: the three values, the mask, then null for the
            // marker. If success was absent it stays false here, but its set mask bit makes the
            // default apply anyway.
            localConstructor.newInstance(
                success,
                message,
                user,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FullUserProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("user")
        nullableFullUserProfileDtoAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
