/*
 * Reads and writes SubjectiveRecallSubmitRequest as a JSON object keyed year, subject and content,
 * delegating each value to an adapter obtained from Moshi. fromJson notes in a bit mask which of
 * year and subject appeared. With both present it calls the constructor directly; otherwise it
 * hands the mask to a constructor found by reflection and cached in constructorRef.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubjectiveRecallSubmitRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubjectiveRecallSubmitRequest>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("year", "subject", "content")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "year")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subject")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<SubjectiveRecallSubmitRequest>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SubjectiveRecallSubmitRequest").append(')') }

  override fun fromJson(reader: JsonReader): SubjectiveRecallSubmitRequest {
    var year: Int? = null
    var subject: String? = null
    var content: String? = null
    // Each bit still set marks a property that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          year = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so null overrides the default instead of
          // counting as absent.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        // Content has no mask bit: a JSON null fails here, and an absent key fails after the loop.
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were read; with only subject present, mask0
    // is -3 and bit 0 makes year take its default.
    if (mask0 == -4) {
      return SubjectiveRecallSubmitRequest(
        year = year,
        subject = subject,
        content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    }
    val localConstructor: Constructor<SubjectiveRecallSubmitRequest> = this.constructorRef
        ?: SubjectiveRecallSubmitRequest::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    return localConstructor.newInstance(
      year,
      subject,
      content ?: throw Util.missingProperty("content", "content", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubjectiveRecallSubmitRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("year")
    nullableIntAdapter.toJson(writer, value_.year)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value_.subject)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
