/*
 * Converts JSON objects to ZhuguantiCategoryDto and back with Moshi. fromJson reads the object's
 * keys once, keeps each value in a local, and clears one bit of mask0 for each optional property
 * it sees. If all three optional keys appeared, it calls the constructor directly; otherwise it
 * uses the cached synthetic defaults constructor. toJson writes all four properties in a fixed
 * order through the same delegate adapters.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZhuguantiCategoryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZhuguantiCategoryDto>() {
  /**
   * The order of these names sets the indices that selectName returns, and the branches in
   * fromJson depend on them, so the names and branches must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "order_number")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order_number")

  /**
   * Looked up on the first object that lacks an optional key, then reused; two threads may each
   * look it up, and both get an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ZhuguantiCategoryDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ZhuguantiCategoryDto").append(')') }

  override fun fromJson(reader: JsonReader): ZhuguantiCategoryDto {
    var id_: Int? = null
    var name: String? = null
    var description: String? = null
    var order_number: Int? = null
    // Starts with every bit set; bits 1, 2 and 3 are cleared when name, description and
    // order_number are read, and any bit still set makes the defaults constructor use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed rather than the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          order_number = nullableIntAdapter.fromJson(reader)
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
    // 0xfffffff1 is -1 with bits 1 to 3 cleared; for {"id":5,"name":"a"} mask0 ends at 0xfffffffd,
    // so the else branch runs and description and order_number take their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ZhuguantiCategoryDto(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        order_number = order_number
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ZhuguantiCategoryDto> = constructorRef ?:
          ZhuguantiCategoryDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      // The trailing mask0 and null fill the mask and marker parameters of Kotlin's synthetic
      // defaults constructor.
      return localConstructor.newInstance(
      id_ ?: throw Util.missingProperty("id", "id", reader),
      name,
      description,
      order_number,
      mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ZhuguantiCategoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    // A null property keeps its key only if the writer serializes nulls; otherwise Moshi drops the
    // name.
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("order_number")
    nullableIntAdapter.toJson(writer, value_.order_number)
    writer.endObject()
  }
}
