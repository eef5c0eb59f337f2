/*
 * Converts WechatLoginRequest to and from a JSON object with the keys code and deviceId, reading
 * and writing both through one shared String adapter. fromJson throws if either key is absent or
 * explicitly null, and it skips unknown keys. toJson rejects a null value instead of writing JSON
 * null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WechatLoginRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WechatLoginRequest>() {
  /**
   * selectName returns the index of the matched name in this list, so 0 is code, 1 is deviceId and
   * -1 is any other key; this order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WechatLoginRequest").append(')') }

  public override fun fromJson(reader: JsonReader): WechatLoginRequest {
    var code: String? = null
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value; a missing key throws only here, after the
    // whole object has been consumed.
    return WechatLoginRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: WechatLoginRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }
}
