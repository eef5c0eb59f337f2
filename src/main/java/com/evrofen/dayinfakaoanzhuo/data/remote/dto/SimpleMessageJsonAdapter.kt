/*
 * Converts SimpleMessage to and from JSON with Moshi, reading success as a non-null boolean and
 * message as a nullable string. While reading, a bit mask records which keys appeared, so absent
 * ones fall back to the class defaults. When both keys appear, the primary constructor is called.
 * Otherwise the Kotlin defaults constructor is looked up by reflection, cached, and passed the
 * mask.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SimpleMessage").append(')') }

  @Volatile
  private var constructorRef: Constructor<SimpleMessage>? = null

  public override fun fromJson(reader: JsonReader): SimpleMessage {
    var success: Boolean? = false
    var message: String? = null
    // Starts with every bit set. Bit 0 stands for success and bit 1 for message, and a set bit
    // means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          success = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both low bits were cleared. For example, with only success present the mask
    // is 0xFFFFFFFE, so this branch is skipped and the mask makes the constructor default message
    // to null.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SimpleMessage(
          success = success!!,
          message = message
      )
    }
    val localConstructor: Constructor<SimpleMessage> = this.constructorRef ?:
        SimpleMessage::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        success,
        message,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SimpleMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    this.booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
