/*
 * Converts UpdateProfileRequest objects to and from JSON with four keys, all optional nullable
 * strings. fromJson clears one bit in mask0 for each key it reads. It then calls the primary
 * constructor if all four were present, otherwise the Kotlin defaults constructor, which is looked
 * up by reflection and kept in constructorRef. toJson writes the four keys back in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateProfileRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateProfileRequest>() {
  /**
   * Index n from selectName maps to bit n of mask0, from name at 0 to examType at 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "contactNumber",
      "shippingAddress", "examType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<UpdateProfileRequest>? = null

  /**
   * 42 is the exact length: 21 for the prefix, 20 for the class name, 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateProfileRequest {
    var name: String? = null
    var contactNumber: String? = null
    var shippingAddress: String? = null
    var examType: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null overrides any default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contactNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          shippingAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          examType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four bits cleared gives 0xfffffff0. With only name read, mask0 is 0xfffffffe, so the
    // other three take their defaults through the reflective call.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateProfileRequest(
        name = name,
        contactNumber = contactNumber,
        shippingAddress = shippingAddress,
        examType = examType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateProfileRequest> = this.constructorRef ?:
          UpdateProfileRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits mark arguments to replace with defaults; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
        name,
        contactNumber,
        shippingAddress,
        examType,
        mask0,
        null
      )
    }
  }

  /**
   * Requires a non-null value; nullable use needs nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("contactNumber")
    nullableStringAdapter.toJson(writer, value_.contactNumber)
    writer.name("shippingAddress")
    nullableStringAdapter.toJson(writer, value_.shippingAddress)
    writer.name("examType")
    nullableStringAdapter.toJson(writer, value_.examType)
    writer.endObject()
  }
}
