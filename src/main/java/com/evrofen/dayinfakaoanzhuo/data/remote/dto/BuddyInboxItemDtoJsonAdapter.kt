/*
 * Reads and writes BuddyInboxItemDto as a JSON object in which other_id is a required non-null
 * integer and the other five fields are nullable. fromJson matches names through options, skips
 * unknown ones, and clears one bit for each optional field it sees. When all five appear it calls
 * the constructor directly; otherwise a cached reflective constructor applies the data class
 * defaults. toJson writes all six names in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BuddyInboxItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BuddyInboxItemDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("other_id", "nickname", "content",
      "created_at", "mine", "unread_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "other_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mine")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unread_count")

  @Volatile
  private var constructorRef: Constructor<BuddyInboxItemDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BuddyInboxItemDto)"

  override fun fromJson(reader: JsonReader): BuddyInboxItemDto? {
    var other_id: Int? = null
    var nickname: String? = null
    var content: String? = null
    var created_at: String? = null
    var mine: Boolean? = null
    var unread_count: Int? = null
    // Bits 1 to 5 track nickname, content, created_at, mine and unread_count; bit 0 is never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for other_id throws here through unexpectedNull. other_id gets no mask bit
        // because it has no default and must be present.
        0 -> other_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("other_id",
            "other_id", reader)
        1 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          created_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null for mine still clears its bit, so the result keeps null rather than
          // the default false.
          mine = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          unread_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 has only bits 1 to 5 cleared, so this path needs all five optional fields to be
    // present. With just other_id and nickname, mask0 is 0xfffffffd and the else branch runs.
    if (mask0 == 0xffffffc1.toInt()) {
      return BuddyInboxItemDto(
        other_id = other_id ?: throw Util.missingProperty("other_id", "other_id", reader),
        nickname = nickname,
        content = content,
        created_at = created_at,
        mine = mine,
        unread_count = unread_count,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BuddyInboxItemDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In that example, the bits still set make content, created_at, mine and unread_count take
      // null, null, false and 0. The Int passed before the marker is mask0.
      return localConstructor.newInstance(
          other_id ?: throw Util.missingProperty("other_id", "other_id", reader),
          nickname,
          content,
          created_at,
          mine,
          unread_count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BuddyInboxItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to the writer as well; whether they appear in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("other_id")
    intAdapter.toJson(writer, value_.other_id)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("mine")
    nullableBooleanAdapter.toJson(writer, value_.mine)
    writer.name("unread_count")
    nullableIntAdapter.toJson(writer, value_.unread_count)
    writer.endObject()
  }
}
