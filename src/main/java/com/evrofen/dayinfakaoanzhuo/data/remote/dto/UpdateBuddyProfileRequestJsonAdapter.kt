/*
 * Converts UpdateBuddyProfileRequest objects to and from JSON objects with fourteen fixed keys,
 * using Moshi's streaming reader and writer. fromJson reads keys in any order into local variables
 * and records in a bitmask which defaulted parameters appeared. It then calls either the primary
 * constructor or, when some are absent, the Kotlin defaults constructor found by reflection and
 * cached in constructorRef. nickname and examType are required and non-null, the three booleans
 * reject JSON null, and the other nine fields accept null. toJson writes all fourteen keys in
 * declaration order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateBuddyProfileRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateBuddyProfileRequest>() {
  /**
   * Key order fixes the index selectName returns, so case 0 is nickname through case 13 is
   * visible; reordering names means renumbering both the when branches and the bits they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickname", "examType",
      "agreedDisclaimer", "examYear", "studyStage", "dailyHours", "studyStyle", "city", "ageRange",
      "gender", "bio", "wechatId", "wechatVisible", "visible")

  /**
   * Used for the two required strings; a JSON null comes back as null, which the caller turns into
   * an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  /**
   * Shared by all three boolean fields; the name argument does not limit the adapter to
   * agreedDisclaimer.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "agreedDisclaimer")

  /**
   * javaObjectType asks for the boxed Integer, so examYear can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "examYear")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "studyStage")

  @Volatile
  private var constructorRef: Constructor<UpdateBuddyProfileRequest>? = null

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name, 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateBuddyProfileRequest").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateBuddyProfileRequest {
    var nickname: String? = null
    var examType: String? = null
    var agreedDisclaimer: Boolean = false
    var examYear: Int? = null
    var studyStage: String? = null
    var dailyHours: String? = null
    var studyStyle: String? = null
    var city: String? = null
    var ageRange: String? = null
    var gender: String? = null
    var bio: String? = null
    var wechatId: String? = null
    var wechatVisible: Boolean = false
    var visible: Boolean = false
    // Starts with all bits set; each defaulted parameter that appears clears its own bit, from bit
    // 2 for agreedDisclaimer to bit 13 for visible. Bits 0 and 1 belong to the required nickname
    // and examType and are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        1 -> examType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("examType",
            "examType", reader)
        2 -> {
          agreedDisclaimer = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("agreedDisclaimer", "agreedDisclaimer", reader)
          // 0xfffffffb is every bit except bit 2, the position of agreedDisclaimer.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // Unlike the booleans, an explicit JSON null is kept and still clears the bit, so null
          // replaces the constructor default.
          examYear = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          studyStage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          dailyHours = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          studyStyle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          ageRange = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          bio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          wechatId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          wechatVisible = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wechatVisible", "wechatVisible", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
              "visible", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed with their values, so extra fields never cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when all twelve defaulted keys were read: -1 with bits 2 to 13 cleared
    // is 0xffffc003. If only visible among them appeared, mask0 is 0xffffdfff and the reflective
    // branch runs.
    if (mask0 == 0xffffc003.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateBuddyProfileRequest(
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        examType = examType ?: throw Util.missingProperty("examType", "examType", reader),
        agreedDisclaimer = agreedDisclaimer,
        examYear = examYear,
        studyStage = studyStage,
        dailyHours = dailyHours,
        studyStyle = studyStyle,
        city = city,
        ageRange = ageRange,
        gender = gender,
        bio = bio,
        wechatId = wechatId,
        wechatVisible = wechatVisible,
        visible = visible
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateBuddyProfileRequest> = this.constructorRef ?:
          UpdateBuddyProfileRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Bits still set in mask0 tell the synthetic constructor to use the declared default for
      // that argument; the trailing null fills the marker slot. A missing nickname or examType
      // still throws missingProperty first.
      return localConstructor.newInstance(
        nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        examType ?: throw Util.missingProperty("examType", "examType", reader),
        agreedDisclaimer,
        examYear,
        studyStage,
        dailyHours,
        studyStyle,
        city,
        ageRange,
        gender,
        bio,
        wechatId,
        wechatVisible,
        visible,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() handles
   * that case.
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateBuddyProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, including nullable ones; whether a null actually appears depends on
    // the writer's serializeNulls setting.
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("examType")
    stringAdapter.toJson(writer, value_.examType)
    writer.name("agreedDisclaimer")
    booleanAdapter.toJson(writer, value_.agreedDisclaimer)
    writer.name("examYear")
    nullableIntAdapter.toJson(writer, value_.examYear)
    writer.name("studyStage")
    nullableStringAdapter.toJson(writer, value_.studyStage)
    writer.name("dailyHours")
    nullableStringAdapter.toJson(writer, value_.dailyHours)
    writer.name("studyStyle")
    nullableStringAdapter.toJson(writer, value_.studyStyle)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("ageRange")
    nullableStringAdapter.toJson(writer, value_.ageRange)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("bio")
    nullableStringAdapter.toJson(writer, value_.bio)
    writer.name("wechatId")
    nullableStringAdapter.toJson(writer, value_.wechatId)
    writer.name("wechatVisible")
    booleanAdapter.toJson(writer, value_.wechatVisible)
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.endObject()
  }
}
