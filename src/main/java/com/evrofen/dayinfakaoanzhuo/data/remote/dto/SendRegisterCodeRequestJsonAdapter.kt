/*
 * Converts SendRegisterCodeRequest to and from a JSON object with two string fields, email and
 * password, through Moshi's string adapter. Reading walks the object once, matching each key
 * against a fixed options table and holding values in nullable locals. Both fields are checked
 * only after the object closes. Writing always emits both fields in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendRegisterCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendRegisterCodeRequest>() {
  /**
   * The order of names here sets the branch numbers in fromJson: 0 is email and 1 is password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SendRegisterCodeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SendRegisterCodeRequest {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in the table, so extra keys are skipped. A repeated
      // key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        1 -> password = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null already failed at the read above, while a key that never appeared
    // fails here through missingProperty.
    return SendRegisterCodeRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendRegisterCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    this.stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    this.stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
