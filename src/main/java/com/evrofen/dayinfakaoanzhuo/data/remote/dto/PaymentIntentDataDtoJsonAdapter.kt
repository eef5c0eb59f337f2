/*
 * Converts PaymentIntentDataDto to and from JSON with Moshi, using one nullable String adapter for
 * both keys. fromJson clears bit 0 for orderString and bit 1 for orderId. With both present it
 * calls the constructor directly; otherwise it passes the mask to the cached defaults constructor.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentIntentDataDto>() {

  private val options = JsonReader.Options.of("orderString", "orderId")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "orderString")

  @Volatile
  private var constructorRef: Constructor<PaymentIntentDataDto>? = null

  public override fun fromJson(reader: JsonReader): PaymentIntentDataDto {
    var orderString_: String? = null
    var orderId_: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderString_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          orderId_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Keys other than the two known ones are skipped along with their values and leave the
          // mask unchanged.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 mark properties missing from the JSON; those fall back to their defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      return PaymentIntentDataDto(
          orderString = orderString_,
          orderId = orderId_,
      )
    } else {
      // Example: JSON with only orderId leaves bit 0 set, so mask0 is 0xfffffffd and orderString
      // takes its null default; the two trailing arguments are the mask and a null marker.
      val localConstructor = this.constructorRef ?:
          PaymentIntentDataDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          orderString_,
          orderId_,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always handed to the writer, even when null; the writer's serializeNulls setting
   * decides whether nulls are emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: PaymentIntentDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderString")
    nullableStringAdapter.toJson(writer, value_.orderString)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  /**
   * 42 is 21 prefix characters plus 20 for the name plus 1 parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentIntentDataDto").append(')') }
}
