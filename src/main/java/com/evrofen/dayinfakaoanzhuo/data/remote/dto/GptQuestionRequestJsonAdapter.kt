/*
 * Converts GptQuestionRequest to and from JSON with Moshi, using separate adapters for ints,
 * non-null strings, nullable strings and the options map. fromJson reads each key by index into a
 * local variable and throws when a required key is null or absent. Only explanation has a default,
 * so only its mask bit is tracked. When explanation was present the normal constructor is used;
 * otherwise a cached defaults constructor found by reflection fills it in. toJson writes all seven
 * keys in declaration order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GptQuestionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GptQuestionRequest>() {
  /**
   * The order of these names must match the when branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "questionId",
      "question", "options", "correctAnswer", "explanation", "userQuestion")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  /**
   * Built from a parameterized type so that both the key type and the value type of the map reach
   * Moshi; the map is read and written as a JSON object.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "explanation")

  @Volatile
  private var constructorRef: Constructor<GptQuestionRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GptQuestionRequest").append(')') }

  override fun fromJson(reader: JsonReader): GptQuestionRequest {
    // Only bit 5, for explanation at Options index 5, is ever cleared; required parameters get no
    // mask bit because they are checked for null instead.
    var mask0 = -1
    var userId: Int? = null
    var questionId: Int? = null
    var question: String? = null
    var options: Map<String, String>? = null
    var correctAnswer: String? = null
    var explanation: String? = null
    var userQuestion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options is needed because the local variable named options shadows the field.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required key throws at once, rather than later as a missing
          // property.
          userId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userId", "userId", reader)
        }
        1 -> {
          questionId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("questionId", "questionId", reader)
        }
        2 -> {
          question = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("question", "question", reader)
        }
        3 -> {
          options = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("options_", "options", reader)
        }
        4 -> {
          correctAnswer = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("correctAnswer", "correctAnswer", reader)
        }
        5 -> {
          // explanation may be null either way. The mask bit records only that the key was
          // present, so an explicit null is kept rather than replaced by the default.
          explanation = nullableStringAdapter.fromJson(reader)
          // Value was present, clear its default mask bit.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userQuestion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userQuestion", "userQuestion", reader)
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffdf only when explanation was read. If explanation was absent the
    // mask stays -1, and the reflective path supplies its default.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, let's just use a the default constructor directly
      return GptQuestionRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader),
        correctAnswer = correctAnswer ?: throw Util.missingProperty("correctAnswer",
            "correctAnswer", reader),
        explanation = explanation,
        userQuestion = userQuestion ?: throw Util.missingProperty("userQuestion",
            "userQuestion", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        GptQuestionRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, Map::class.java, String::class.java,
        String::class.java, String::class.java, Integer::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required values are still checked on this path, so a missing key throws here too.
    return localConstructor.newInstance(
      userId ?: throw Util.missingProperty("userId", "userId", reader),
      questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
      question ?: throw Util.missingProperty("question", "question", reader),
      options ?: throw Util.missingProperty("options_", "options", reader),
      correctAnswer ?: throw Util.missingProperty("correctAnswer", "correctAnswer", reader),
      explanation,
      userQuestion ?: throw Util.missingProperty("userQuestion", "userQuestion", reader),
      mask0,
      null
    )
  }

  /**
   * All seven keys are written in a fixed order. The null check means callers must wrap this
   * adapter with nullSafe to write a null request.
   */
  override fun toJson(writer: JsonWriter, value_: GptQuestionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("questionId")
    intAdapter.toJson(writer, value_.questionId)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("options")
    mapOfStringStringAdapter.toJson(writer, value_.options)
    writer.name("correctAnswer")
    stringAdapter.toJson(writer, value_.correctAnswer)
    writer.name("explanation")
    nullableStringAdapter.toJson(writer, value_.explanation)
    writer.name("userQuestion")
    stringAdapter.toJson(writer, value_.userQuestion)
    writer.endObject()
  }
}
