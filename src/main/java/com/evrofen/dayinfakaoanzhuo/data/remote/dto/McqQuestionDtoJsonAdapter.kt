/*
 * Converts between JSON objects and McqQuestionDto using Moshi. fromJson reads keys in any order
 * into local variables and clears one mask bit for each defaulted property it finds. It then
 * builds the object in one of two ways. If every defaulted property was present, it calls the
 * plain constructor. Otherwise it uses a cached reflective constructor that takes the mask, so
 * absent properties get their declared defaults. toJson writes the same twenty keys back in a
 * fixed order. The key table, the mask bits, the reflective parameter list and both argument lists
 * must all follow the constructor's parameter order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class McqQuestionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<McqQuestionDto>() {
  /**
   * selectName returns a key's position in this list, so this order fixes the branch numbers in
   * fromJson; reordering keys here means renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "correct_answer",
      "subject_id", "chapter_id", "chapter_name", "option_a", "option_b", "option_c", "option_d",
      "option_e", "type", "analysis", "question_type", "year", "bianhao", "status", "accuracy",
      "is_favorite", "difficulty")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One adapter serves all thirteen string properties; absent keys leave the local at null, and
   * JSON nulls are stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "question")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "correct_answer")

  /**
   * Shared by subject_id, chapter_id and difficulty, which may be null, unlike id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "subject_id")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "accuracy")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_favorite")

  @Volatile
  private var constructorRef: Constructor<McqQuestionDto>? = null

  public override fun fromJson(reader: JsonReader): McqQuestionDto {
    var id: Int? = null
    var question: String? = null
    var correctAnswer: List<String>? = null
    var subjectId: Int? = null
    var chapterId: Int? = null
    var chapterName: String? = null
    var optionA: String? = null
    var optionB: String? = null
    var optionC: String? = null
    var optionD: String? = null
    var optionE: String? = null
    var type: String? = null
    var analysis: String? = null
    var questionType: String? = null
    var year: String? = null
    var bianhao: String? = null
    var status: String? = null
    var accuracy: Double? = null
    var isFavorite: Boolean? = null
    var difficulty: Int? = null
    // All 32 bits start set, and a set bit means "use the default for this parameter". Bits 0 and
    // 1 belong to id and question, which are never cleared. Bits 2 to 19 are cleared as
    // correct_answer through difficulty are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order; a repeated key overwrites the earlier value, and its bit is
      // simply cleared again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // id has no mask bit and no default: a JSON null fails here with unexpectedNull, while an
        // absent id fails later with missingProperty on either construction path.
        0 -> {
          // id
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // question also has no mask bit; when absent it stays null and is passed as null on both
        // construction paths.
        1 -> {
          // question
          question = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // correct_answer
          correctAnswer = nullableListOfStringAdapter.fromJson(reader)
          // Clears bit 2. Each later property clears the next bit up, ending with difficulty at
          // bit 19.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // subject_id
          subjectId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // chapter_id
          chapterId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // chapter_name
          chapterName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // option_a
          optionA = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // option_b
          optionB = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // option_c
          optionC = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // option_d
          optionD = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // option_e
          optionE = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // type
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // analysis
          analysis = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // question_type
          questionType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // year
          year = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // bianhao
          bianhao = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // status
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // accuracy
          accuracy = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // is_favorite
          isFavorite = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // difficulty
          difficulty = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfff00003 means bits 2 to 19 are all clear, so all eighteen defaulted keys appeared. This
    // holds even if some had explicit JSON nulls, and those nulls replace the defaults.
    if (mask0 == 0xfff00003.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return McqQuestionDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          question = question,
          correct_answer = correctAnswer,
          subject_id = subjectId,
          chapter_id = chapterId,
          chapter_name = chapterName,
          option_a = optionA,
          option_b = optionB,
          option_c = optionC,
          option_d = optionD,
          option_e = optionE,
          type = type,
          analysis = analysis,
          question_type = questionType,
          year = year,
          bianhao = bianhao,
          status = status,
          accuracy = accuracy,
          is_favorite = isFavorite,
          difficulty = difficulty
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<McqQuestionDto> = this.constructorRef ?:
          McqQuestionDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached for later calls; two threads decoding at once may each do the lookup before
        // either stores its result.
        this.constructorRef = it
      }
      // Passes the twenty values, then mask0, then null for the marker parameter. For example,
      // JSON lacking only difficulty gives mask0 0xfff80003: bit 19 is still set, so difficulty
      // takes its default and every other value is used as read.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          question,
          correctAnswer,
          subjectId,
          chapterId,
          chapterName,
          optionA,
          optionB,
          optionC,
          optionD,
          optionE,
          type,
          analysis,
          questionType,
          year,
          bianhao,
          status,
          accuracy,
          isFavorite,
          difficulty,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all twenty names in options order. Whether null-valued properties appear in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: McqQuestionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("correct_answer")
    nullableListOfStringAdapter.toJson(writer, value_.correct_answer)
    writer.name("subject_id")
    nullableIntAdapter.toJson(writer, value_.subject_id)
    writer.name("chapter_id")
    nullableIntAdapter.toJson(writer, value_.chapter_id)
    writer.name("chapter_name")
    nullableStringAdapter.toJson(writer, value_.chapter_name)
    writer.name("option_a")
    nullableStringAdapter.toJson(writer, value_.option_a)
    writer.name("option_b")
    nullableStringAdapter.toJson(writer, value_.option_b)
    writer.name("option_c")
    nullableStringAdapter.toJson(writer, value_.option_c)
    writer.name("option_d")
    nullableStringAdapter.toJson(writer, value_.option_d)
    writer.name("option_e")
    nullableStringAdapter.toJson(writer, value_.option_e)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("analysis")
    nullableStringAdapter.toJson(writer, value_.analysis)
    writer.name("question_type")
    nullableStringAdapter.toJson(writer, value_.question_type)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("bianhao")
    nullableStringAdapter.toJson(writer, value_.bianhao)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("accuracy")
    nullableDoubleAdapter.toJson(writer, value_.accuracy)
    writer.name("is_favorite")
    nullableBooleanAdapter.toJson(writer, value_.is_favorite)
    writer.name("difficulty")
    nullableIntAdapter.toJson(writer, value_.difficulty)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 14 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("McqQuestionDto").append(')') }
}
