/*
 * Converts BuddyBindingDto to and from a JSON object holding the nullable strings openid, bound_at
 * and source. fromJson notes each field it sees in a bit mask, then calls the constructor directly
 * or through a cached reflective defaults constructor. toJson writes the three fields in a fixed
 * order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BuddyBindingDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BuddyBindingDto>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("openid", "bound_at", "source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openid")

  @Volatile
  private var constructorRef: Constructor<BuddyBindingDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BuddyBindingDto)"

  override fun fromJson(reader: JsonReader): BuddyBindingDto? {
    var openid: String? = null
    var bound_at: String? = null
    var source: String? = null
    // Bits 0, 1 and 2 stand for openid, bound_at and source; each bit is cleared when its name
    // appears, even if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          openid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bound_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all three bits are cleared. For example, if only openid is seen, mask0 is
    // 0xfffffffe and the else branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      return BuddyBindingDto(
        openid = openid,
        bound_at = bound_at,
        source = source,
      )
    } else {
      // The lookup is cached in constructorRef. Bits still set in mask0 tell this constructor
      // which parameters take their declared defaults, and the trailing null fills the marker
      // slot.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BuddyBindingDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          openid,
          bound_at,
          source,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BuddyBindingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openid")
    nullableStringAdapter.toJson(writer, value_.openid)
    writer.name("bound_at")
    nullableStringAdapter.toJson(writer, value_.bound_at)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
