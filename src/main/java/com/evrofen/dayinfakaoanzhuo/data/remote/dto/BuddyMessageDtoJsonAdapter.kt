/*
 * Converts BuddyMessageDto to and from JSON with Moshi. fromJson reads fields by key into locals
 * and records in a bitmask which keys appeared. If every key was present, it builds the object
 * through the plain constructor. If any key was missing, it uses a cached reflective constructor
 * that fills in the class defaults. toJson writes all six fields in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BuddyMessageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BuddyMessageDto>() {
  /**
   * The order of keys here fixes the indexes that selectName returns, and the when branches in
   * fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "from_user_id",
      "to_user_id", "content", "read_at", "created_at")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * Filled lazily the first time the defaults path runs. Concurrent callers may each look the
   * constructor up and store an equal one.
   */
  @Volatile
  private var constructorRef: Constructor<BuddyMessageDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"BuddyMessageDto"})"

  override fun fromJson(reader: JsonReader): BuddyMessageDto {
    // All bits start set, and reading key i clears bit i. A bit still set among the low six marks
    // a key the JSON lacked.
    var mask0 = -1
    var id: Int? = null
    var from_user_id: Int? = null
    var to_user_id: Int? = null
    var content: String? = null
    var read_at: String? = null
    var created_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          from_user_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          to_user_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          read_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          created_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low six bits are all zero only when all six keys were present: -1 with bits 0 to 5
    // cleared equals 0xffffffc0. No defaults are needed in that case.
    if (mask0 == 0xffffffc0.toInt()) {
      return BuddyMessageDto(
        id = id,
        from_user_id = from_user_id,
        to_user_id = to_user_id,
        content = content,
        read_at = read_at,
        created_at = created_at,
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorToUse =
          if (localConstructorRef == null) {
        // The defaults constructor takes the six fields, then the mask as a primitive int, then a
        // marker argument.
        val constructorLocal =
            BuddyMessageDto::class.java.getDeclaredConstructor(Integer::class.javaObjectType,
            Integer::class.javaObjectType, Integer::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Integer::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorLocal
        constructorLocal
      } else {
        localConstructorRef
      }
      // Passing mask0 lets the constructor replace each field whose bit is still set with its
      // declared default. For example, if only id and content were read, bits 1, 2, 4 and 5 stay
      // set.
      return constructorToUse.newInstance(
        id,
        from_user_id,
        to_user_id,
        content,
        read_at,
        created_at,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every field in the same order as the options keys and passes null fields on to the
   * delegate adapters.
   */
  override fun toJson(writer: JsonWriter, value_: BuddyMessageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("from_user_id")
    nullableIntAdapter.toJson(writer, value_.from_user_id)
    writer.name("to_user_id")
    nullableIntAdapter.toJson(writer, value_.to_user_id)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("read_at")
    nullableStringAdapter.toJson(writer, value_.read_at)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.endObject()
  }
}
