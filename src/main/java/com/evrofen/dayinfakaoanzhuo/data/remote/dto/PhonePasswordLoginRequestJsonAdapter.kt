/*
 * Converts PhonePasswordLoginRequest to and from a JSON object with three string fields through
 * Moshi. fromJson matches each key to an index in options and reads it with the shared string
 * adapter, rejecting null values and skipping unknown keys. Missing fields are checked only after
 * the object closes. toJson writes the fields in a fixed order and refuses a null request.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PhonePasswordLoginRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<PhonePasswordLoginRequest>() {
  /**
   * The order here sets the indices 0, 1 and 2 used by the when branches in fromJson, so the two
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "password", "deviceId")

  /**
   * One String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PhonePasswordLoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): PhonePasswordLoginRequest {
    var phone: String? = null
    var password: String? = null
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> {
            phone = stringAdapter.fromJson(reader)
            if (phone == null) {
              throw Util.unexpectedNull("phone", "phone", reader)
            }
          }
        1 -> {
            password = stringAdapter.fromJson(reader)
            if (password == null) {
              throw Util.unexpectedNull("password", "password", reader)
            }
          }
        2 -> {
            deviceId = stringAdapter.fromJson(reader)
            if (deviceId == null) {
              throw Util.unexpectedNull("deviceId", "deviceId", reader)
            }
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the value as well as the name lets the loop continue at the next key.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and an absent one throws here; for example,
    // {"phone":"1","password":"x"} fails on deviceId.
    return PhonePasswordLoginRequest(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  /**
   * A null request throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PhonePasswordLoginRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
