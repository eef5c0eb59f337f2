/*
 * Reads and writes GeneralQuestionRequest JSON with Moshi, where question must be present and
 * non-null and context may be absent or null. fromJson records only whether context was seen in
 * mask0, since question has no default to fall back on. A missing question fails before any object
 * is built; otherwise the mask chooses between the direct constructor and a cached
 * default-argument constructor.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralQuestionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeneralQuestionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question", "context")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "context")

  @Volatile
  private var constructorRef: Constructor<GeneralQuestionRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GeneralQuestionRequest").append(')') }

  override fun fromJson(reader: JsonReader): GeneralQuestionRequest {
    var question: String? = null
    var context: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for question throws at once through Util.unexpectedNull, whereas
          // an absent key is caught later by Util.missingProperty.
          question = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("question", "question", reader)
        }
        1 -> {
          context = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with bit 1 cleared, meaning context was seen, so both arguments are known and no
    // default is needed.
    if (mask0 == -3) {
      return GeneralQuestionRequest(
        question = question ?: throw Util.missingProperty("question", "question", reader),
        context = context
      )
    } else {
      // Reached only when context was absent: mask0 stays -1, and its set bit 1 tells the
      // default-argument constructor to use context's default.
      val localConstructor = this.constructorRef ?:
          GeneralQuestionRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
        question ?: throw Util.missingProperty("question", "question", reader),
        context,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GeneralQuestionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("context")
    nullableStringAdapter.toJson(writer, value_.context)
    writer.endObject()
  }
}
