/*
 * Converts AvatarResponse to and from JSON the same way. fromJson clears one mask bit per known
 * key read, then uses the primary constructor when all three keys were seen and the cached
 * default-argument constructor otherwise. toJson writes the three fields in order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvatarResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvatarResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "avatarUrl", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "avatarUrl")

  @Volatile
  private var constructorRef: Constructor<AvatarResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AvatarResponse)"

  override fun fromJson(reader: JsonReader): AvatarResponse {
    // Passed as a placeholder; when success is absent, bit 0 stays set and the declared default
    // false applies.
    var success: Boolean? = false
    reader.beginObject()

    var avatarUrl: String? = null
    var message: String? = null
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are ignored.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null for success throws instead of becoming false.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were present.
    if (mask0 == 0xfffffff8.toInt()) {
      return AvatarResponse(
        success = success as Boolean,
        avatarUrl = avatarUrl,
        message = message,
      )
    } else {
      // The reflective lookup runs once, and constructorRef is reused after that. For example,
      // reading only avatarUrl gives mask 0xfffffffd, so success defaults to false and message to
      // null.
      val localConstructor: Constructor<AvatarResponse> = this.constructorRef ?:
          AvatarResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          success,
          avatarUrl,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AvatarResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
