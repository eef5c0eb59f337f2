/*
 * Maps FavoriteStatusResponse to and from JSON with two booleans, success and isFavorite, either
 * of which may be absent. fromJson reads whatever appears, rejects explicit nulls, and records in
 * mask0 which fields it saw. If both were seen, it calls the constructor directly. Otherwise a
 * cached reflective constructor supplies the declared default of false for each missing field.
 * toJson always writes both fields.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "USELESS_ELVIS", "UNUSED_EXPRESSION")
public class FavoriteStatusResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FavoriteStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "isFavorite")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<FavoriteStatusResponse>? = null
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("FavoriteStatusResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): FavoriteStatusResponse {
        var success: Boolean? = false
        var isFavorite: Boolean? = false
        // Bit 0 stands for success and bit 1 for isFavorite, and a bit still set at the end means
        // that field was absent.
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
              isFavorite = booleanAdapter.fromJson(reader)
               if (isFavorite == null) {
                   throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
               }
               mask0 = mask0 and 0xfffffffd.toInt()
            }
          }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both fields were read. For example,
        // {"isFavorite":true} leaves 0xfffffffd, with bit 0 set, and takes the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return FavoriteStatusResponse(
                success = success!!,
                isFavorite = isFavorite!!
            )
        } else {
            // The lookup asks for the two booleans, the int mask, then the marker type. The mask
            // tells the constructor which arguments to replace with their declared defaults.
            val localConstructor = constructorRef
                    ?: FavoriteStatusResponse::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(
                success,
                isFavorite,
                mask0,
                null
            )
        }
    }

    /**
     * Both fields are always written, defaults included, so the output never omits success or
     * isFavorite.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.endObject()
    }
}
