/*
 * Reads and writes SetPhonePasswordRequest as a JSON object with one string field, newPassword,
 * through Moshi's string adapter. fromJson scans the keys, keeps the last newPassword it sees and
 * skips all others, then builds the request. toJson writes that single field.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetPhonePasswordRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPhonePasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newPassword")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SetPhonePasswordRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SetPhonePasswordRequest {
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null here throws unexpectedNull at once, whereas an absent key is reported only
        // after endObject, as a missing property.
        0 -> newPassword = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword",
            "newPassword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetPhonePasswordRequest(
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetPhonePasswordRequest?) {
    // Null input is rejected instead of being written as JSON null. Callers that need null output
    // must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newPassword")
    this.stringAdapter.toJson(writer, value_.newPassword)
    writer.endObject()
  }
}
