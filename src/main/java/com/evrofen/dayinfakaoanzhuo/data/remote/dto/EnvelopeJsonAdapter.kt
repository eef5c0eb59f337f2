/*
 * Converts between JSON objects and Envelope<T>, which carries a success flag, an optional
 * message, a payload of type T and two optional question counts. fromJson matches each name
 * against options and reads its value with that field's adapter. It clears one bit of mask0 for
 * each field it sees. Once the object closes, the mask decides between the plain constructor and a
 * reflective one that fills in declared defaults. The options, the adapters and the cached
 * constructor are built once per instance and shared by every call.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "USELESS_ELVIS", "UNUSED_EXPRESSION")
public class EnvelopeJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Envelope<T>>() {
    /**
     * Moshi passes one Type for each type variable of Envelope, and types[0] is what T resolves to
     * (String for Envelope<String>), so any other count is rejected at construction.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order here fixes the indices selectName returns, from 0 for success to 4 for
     * returnedQuestions, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("success", "message", "data", "totalQuestions",
            "returnedQuestions")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    /**
     * This single nullable Int adapter reads and writes both count fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalQuestions")

    @Volatile
    private var constructorRef: Constructor<Envelope<T>>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Envelope").append(')')
        }

    override fun fromJson(reader: JsonReader): Envelope<T> {
        var success: Boolean? = false
        var message: String? = null
        var data: T? = null
        var totalQuestions: Int? = null
        var returnedQuestions: Int? = null
        // All bits start set, and each field that appears clears its own bit, from bit 0 for
        // success up to bit 4 for returnedQuestions. A bit still set at the end means the field
        // was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              success = booleanAdapter.fromJson(reader)
               if (success == null) {
                   throw Util.unexpectedNull("success", "success", reader)
               }
               mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              // An explicit JSON null still clears the bit, so null replaces the default here,
              // unlike an absent name.
              message = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
              data = nullableTNullableAnyAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
              totalQuestions = nullableIntAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
              returnedQuestions = nullableIntAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffef.toInt()
            }
          }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning all five fields were present.
        // For example, a body with only success and data leaves 0xfffffffa, with bits 1, 3 and 4
        // set, and takes the else branch.
        if (mask0 == 0xffffffe0.toInt()) {
            return Envelope(
                success = success!!,
                message = message,
                data = data,
                totalQuestions = totalQuestions,
                returnedQuestions = returnedQuestions
            )
        } else {
            // The lookup asks for the five field types (data erased to Object, counts as boxed
            // Integer), then an int mask and the marker type. The marker argument is passed as
            // null.
            val localConstructor = constructorRef
                    ?: (Envelope::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
                        String::class.java, Any::class.java, Integer::class.java,
                        Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        as Constructor<Envelope<T>>).also {
                        constructorRef = it
                    }
            // success is still false if it was absent, but its set bit makes the constructor apply
            // its own default instead.
            return localConstructor.newInstance(
                success,
                message,
                data,
                totalQuestions,
                returnedQuestions,
                mask0,
                null
            )
        }
    }

    /**
     * Every field is written, nulls included, though whether a null name shows up depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Envelope<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("totalQuestions")
        nullableIntAdapter.toJson(writer, value_.totalQuestions)
        writer.name("returnedQuestions")
        nullableIntAdapter.toJson(writer, value_.returnedQuestions)
        writer.endObject()
    }
}
