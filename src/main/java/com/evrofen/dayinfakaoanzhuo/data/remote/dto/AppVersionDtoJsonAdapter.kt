/*
 * Converts AppVersionDto to and from JSON. fromJson stores each known key's value and clears that
 * field's bit in a mask. If all six keys were seen, it calls the primary constructor; otherwise
 * the cached default-argument constructor fills the missing fields with their declared defaults.
 * toJson writes all six fields in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppVersionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppVersionDto>() {
  /**
   * The key order here fixes the indices that selectName returns, and the when branches in
   * fromJson depend on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("versionCode", "versionName",
      "apkUrl", "forceUpdate", "minVersionCode", "changelog")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "versionCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "versionName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forceUpdate")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "minVersionCode")

  @Volatile
  private var constructorRef: Constructor<AppVersionDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AppVersionDto)"

  override fun fromJson(reader: JsonReader): AppVersionDto {
    // This value is a placeholder for the constructor call. If the key is absent, its bit stays
    // set and the declared default 0 is used instead.
    var versionCode: Int? = 0
    reader.beginObject()

    var versionName: String? = null
    var apkUrl: String? = null
    var forceUpdate: Boolean? = null
    var minVersionCode: Int? = null
    var changelog: String? = null
    // All bits start set, and bit n is cleared once key n is read, so a set bit marks a field that
    // takes its default.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are skipped along with their values. A repeated known key
          // overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null for versionCode is rejected with a JsonDataException rather than falling
          // back to 0.
          versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
              "versionCode", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          versionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          apkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          // An explicit null is kept as null and clears the bit, so the default false applies only
          // when the key is missing.
          forceUpdate = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          minVersionCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          changelog = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        else -> Unit
      }
    }
    reader.endObject()
    // This equals -1 with the low six bits cleared, meaning all six keys were present.
    if (mask0 == 0xffffffc0.toInt()) {
      return AppVersionDto(
        versionCode = versionCode as Int,
        versionName = versionName,
        apkUrl = apkUrl,
        forceUpdate = forceUpdate,
        minVersionCode = minVersionCode,
        changelog = changelog,
      )
    } else {
      // The parameters are the six fields, the mask and a marker. Reading only versionCode and
      // apkUrl leaves mask 0xfffffffa, so the other four fields take their defaults.
      val localConstructor: Constructor<AppVersionDto> = this.constructorRef ?:
          AppVersionDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          versionCode,
          versionName,
          apkUrl,
          forceUpdate,
          minVersionCode,
          changelog,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppVersionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("versionCode")
    intAdapter.toJson(writer, value_.versionCode)
    writer.name("versionName")
    nullableStringAdapter.toJson(writer, value_.versionName)
    writer.name("apkUrl")
    nullableStringAdapter.toJson(writer, value_.apkUrl)
    writer.name("forceUpdate")
    nullableBooleanAdapter.toJson(writer, value_.forceUpdate)
    writer.name("minVersionCode")
    nullableIntAdapter.toJson(writer, value_.minVersionCode)
    writer.name("changelog")
    nullableStringAdapter.toJson(writer, value_.changelog)
    writer.endObject()
  }
}
