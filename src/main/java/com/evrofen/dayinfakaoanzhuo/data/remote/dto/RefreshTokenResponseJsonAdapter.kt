/*
 * Converts RefreshTokenResponse to and from JSON. fromJson reads the four keys, rejects a JSON
 * null for success, and records in mask0 which keys appeared. If all four appeared it calls the
 * constructor directly; otherwise it gives the mask to a cached reflective defaults constructor so
 * that absent keys take their declared defaults. toJson writes all four names in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RefreshTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "accessToken",
      "refreshToken", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  @Volatile
  private var constructorRef: Constructor<RefreshTokenResponse>? = null

  /**
   * The capacity of 42 matches the length of GeneratedJsonAdapter(RefreshTokenResponse).
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): RefreshTokenResponse {
    // This starts as false rather than null, so the reflective constructor always receives a
    // primitive placeholder when the key is absent. In that case the mask makes the declared
    // default apply instead.
    var success: Boolean? = false
    var accessToken: String? = null
    var refreshToken: String? = null
    var message: String? = null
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
          // Unlike the string fields, success rejects JSON null by throwing instead of falling
          // back to its default.
          success = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("success", "success", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
      }
    }
    reader.endObject()
    // All four keys present gives 0xfffffff0. For example, a body with only success and
    // accessToken leaves 0xfffffffc, and bits 4 and 8 tell the defaults constructor to use null
    // for refreshToken and message.
    if (mask0 == 0xfffffff0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return RefreshTokenResponse(
        success = success as Boolean,
        accessToken = accessToken,
        refreshToken = refreshToken,
        message = message,
      )
    }

    // The parameters mirror the primary constructor, followed by the Int mask and a marker that is
    // passed as null below.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<RefreshTokenResponse> = this.constructorRef ?:
        RefreshTokenResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      success,
      accessToken,
      refreshToken,
      message,
      mask0,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
