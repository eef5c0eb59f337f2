/*
 * Converts OrderStatusResponse to and from JSON with Moshi. fromJson clears mask bit i when option
 * i is read, then uses the plain constructor if all four keys were present, or otherwise the
 * cached defaults constructor with the mask. success is non-null, so an explicit JSON null for it
 * fails instead of becoming false.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusResponse>() {

  private val options = JsonReader.Options.of("success", "orderId", "status", "message")


  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, setOf(), "success")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "orderId")

  @Volatile
  private var constructorRef: Constructor<OrderStatusResponse>? = null

  public override fun fromJson(reader: JsonReader): OrderStatusResponse {
    // Starts at false only to fill the slot; when success is absent, bit 0 stays set and the
    // constructor uses its default instead.
    var success_: Boolean? = false
    var orderId_: String? = null
    var status_: String? = null
    var message_: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for success throws rather than being stored, so bit 0 is cleared only once
          // a real Boolean is held.
          success_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          orderId_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 mark properties missing from the JSON; those fall back to their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return OrderStatusResponse(
          success = success_ as Boolean,
          orderId = orderId_,
          status = status_,
          message = message_,
      )
    } else {
      // Example: {"success":true,"status":"PAID"} leaves bits 1 and 3 set, so mask0 is 0xfffffffa
      // and orderId and message get their null defaults.
      val localConstructor = this.constructorRef ?:
          OrderStatusResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          success_,
          orderId_,
          status_,
          message_,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 41 is the result length: 21 prefix characters, 19 for the type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderStatusResponse").append(')') }
}
