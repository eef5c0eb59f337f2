/*
 * Turns a JSON object into a BuddyUserDetailDto and back with Moshi, using fourteen named keys.
 * fromJson walks the object key by key and matches each name against the options table. It decodes
 * the value with the int, string or boolean adapter and clears one bit per key seen in mask0. When
 * every key was seen it calls the constructor directly; otherwise it passes the mask to the
 * defaults constructor, which is looked up once by reflection and cached in constructorRef. toJson
 * writes all fourteen keys back in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuddyUserDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BuddyUserDetailDto>() {
  /**
   * A name's position here is both the index selectName returns and the bit cleared in mask0
   * (user_id is index 0 and bit 0x1, user_sequence is index 13 and bit 0x2000). Reordering this
   * list means renumbering the when branches and the bit constants together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nickname",
      "exam_type", "exam_year", "study_stage", "daily_hours", "study_style", "city", "age_range",
      "gender", "bio", "wechat_id", "wechat_visible", "user_sequence")

  /**
   * One adapter serves both user_id and exam_year, and fromJson stores its result without a null
   * check.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "user_id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nickname")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wechat_visible")

  @Volatile
  private var constructorRef: Constructor<BuddyUserDetailDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BuddyUserDetailDto)"

  /**
   * A missing key and a key holding JSON null are treated differently: a missing key leaves its
   * bit set, so the constructor default applies, while an explicit null clears the bit and passes
   * null.
   */
  override fun fromJson(reader: JsonReader): BuddyUserDetailDto {
    var user_id: Int? = null
    var nickname: String? = null
    var exam_type: String? = null
    var exam_year: Int? = null
    var study_stage: String? = null
    var daily_hours: String? = null
    var study_style: String? = null
    var city: String? = null
    var age_range: String? = null
    var gender: String? = null
    var bio: String? = null
    var wechat_id: String? = null
    var wechat_visible: Boolean? = null
    var user_sequence: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user_id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          nickname = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          exam_type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          exam_year = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          study_stage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          daily_hours = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          study_style = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          age_range = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          gender = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          bio = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          wechat_id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          wechat_visible = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          user_sequence = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key and skipValue drops its whole value, nested objects
          // or arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 14 fields were present: call the constructor directly.
    if (mask0 == -16384) {
      return BuddyUserDetailDto(
          user_id = user_id,
          nickname = nickname,
          exam_type = exam_type,
          exam_year = exam_year,
          study_stage = study_stage,
          daily_hours = daily_hours,
          study_style = study_style,
          city = city,
          age_range = age_range,
          gender = gender,
          bio = bio,
          wechat_id = wechat_id,
          wechat_visible = wechat_visible,
          user_sequence = user_sequence,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing fields get their defaults.
    val localConstructor: Constructor<BuddyUserDetailDto> = this.constructorRef
        ?: BuddyUserDetailDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor takes the fourteen values, then the int mask, then a null marker. A
    // set bit makes it ignore the passed value and use the declared default, so with mask -4 only
    // user_id and nickname keep the values read here.
    return localConstructor.newInstance(
        user_id,
        nickname,
        exam_type,
        exam_year,
        study_stage,
        daily_hours,
        study_style,
        city,
        age_range,
        gender,
        bio,
        wechat_id,
        wechat_visible,
        user_sequence,
        mask0,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, value: BuddyUserDetailDto?) {
    // Throws instead of writing JSON null; callers that may hold a null value must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, with null properties written too.
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value.user_id)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("exam_type")
    stringAdapter.toJson(writer, value.exam_type)
    writer.name("exam_year")
    intAdapter.toJson(writer, value.exam_year)
    writer.name("study_stage")
    stringAdapter.toJson(writer, value.study_stage)
    writer.name("daily_hours")
    stringAdapter.toJson(writer, value.daily_hours)
    writer.name("study_style")
    stringAdapter.toJson(writer, value.study_style)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("age_range")
    stringAdapter.toJson(writer, value.age_range)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("bio")
    stringAdapter.toJson(writer, value.bio)
    writer.name("wechat_id")
    stringAdapter.toJson(writer, value.wechat_id)
    writer.name("wechat_visible")
    booleanAdapter.toJson(writer, value.wechat_visible)
    writer.name("user_sequence")
    stringAdapter.toJson(writer, value.user_sequence)
    writer.endObject()
  }
}
