/*
 * Converts GeneralQaDto to and from JSON objects with Moshi, mapping seventeen snake_case keys
 * onto nullable Int, String and Boolean properties. Reading walks the object once. It matches each
 * key by its position in options, decodes it with the matching nullable adapter, and clears one
 * bit in mask0 to record that the key was seen. Once the object closes, the mask chooses between
 * the plain constructor, used when every key was seen, and a cached reflective default-argument
 * constructor that lets the class fill in the unseen properties. Writing emits all seventeen keys
 * in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralQaDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeneralQaDto>() {
  /**
   * Each name's index here is the number matched in fromJson's when branches and also the bit
   * position cleared in mask0, so reordering or inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "user_id",
      "user_sequence_number",
      "question",
      "answer",
      "created_at",
      "subject_id",
      "subject_name",
      "subject_type",
      "chapter_name",
      "is_public",
      "likes",
      "dislikes",
      "favorites",
      "is_liked",
      "is_favorited",
      "is_disliked")

  /**
   * All three adapters are nullable, so a JSON null for any key decodes to null instead of
   * failing; the last argument only names the property in error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "user_sequence_number")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "is_public")

  /**
   * Caches the reflective constructor lookup across calls; if two threads race, both look up and
   * store the same constructor, so only the lookup is repeated.
   */
  @Volatile
  private var constructorRef: Constructor<GeneralQaDto>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GeneralQaDto").append(')') }

  override fun fromJson(reader: JsonReader): GeneralQaDto {
    var id: Int? = null
    var user_id: Int? = null
    var user_sequence_number: String? = null
    var question: String? = null
    var answer: String? = null
    var created_at: String? = null
    var subject_id: Int? = null
    var subject_name: String? = null
    var subject_type: String? = null
    var chapter_name: String? = null
    var is_public: Boolean? = null
    var likes: Int? = null
    var dislikes: Int? = null
    var favorites: Int? = null
    var is_liked: Boolean? = null
    var is_favorited: Boolean? = null
    var is_disliked: Boolean? = null
    // Starts with every bit set; bit n is cleared when key n is read, so a set bit means the key
    // was absent. For example, an object with only "id" and "question" clears bits 0 and 3, giving
    // -1 & ~0x1 & ~0x8 = -10.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, because its bit is already cleared. An
      // explicit null still clears the bit, so it overrides any default with null.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          user_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          user_sequence_number = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          question = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          created_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          subject_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          subject_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          subject_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          chapter_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          is_public = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          likes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          dislikes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          favorites = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          is_liked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          is_favorited = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          is_disliked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 17 properties were present: call the primary constructor directly.
    if (mask0 == -131072)
      // -131072 equals ~0x1FFFF, which is -1 with bits 0 through 16 cleared.
      return GeneralQaDto(
        id = id,
        user_id = user_id,
        user_sequence_number = user_sequence_number,
        question = question,
        answer = answer,
        created_at = created_at,
        subject_id = subject_id,
        subject_name = subject_name,
        subject_type = subject_type,
        chapter_name = chapter_name,
        is_public = is_public,
        likes = likes,
        dislikes = dislikes,
        favorites = favorites,
        is_liked = is_liked,
        is_favorited = is_favorited,
        is_disliked = is_disliked
      ) 

    // Looks up the Kotlin synthetic constructor: the seventeen boxed parameter types, an int mask
    // and the default-constructor marker. The -10 mask from the example above would take this
    // path, with bits 0 and 3 cleared, so id and question are taken from the arguments and the
    // others from defaults.
    val localConstructor = this.constructorRef ?:
        GeneralQaDto::class.java.getDeclaredConstructor(Integer::class.java,
        Integer::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Integer::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, Integer::class.java,
        Integer::class.java, Integer::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The trailing null fills the marker parameter, which exists only to keep this synthetic
    // constructor's signature distinct.
    return localConstructor.newInstance(
      id,
      user_id,
      user_sequence_number,
      question,
      answer,
      created_at,
      subject_id,
      subject_name,
      subject_type,
      chapter_name,
      is_public,
      likes,
      dislikes,
      favorites,
      is_liked,
      is_favorited,
      is_disliked,
      mask0,
      null
    )
  }

  /**
   * Writes every property, null or not; whether null ones appear in the output is decided by the
   * writer's serializeNulls setting. A null value_ throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GeneralQaDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.user_id)
    writer.name("user_sequence_number")
    nullableStringAdapter.toJson(writer, value_.user_sequence_number)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("subject_id")
    nullableIntAdapter.toJson(writer, value_.subject_id)
    writer.name("subject_name")
    nullableStringAdapter.toJson(writer, value_.subject_name)
    writer.name("subject_type")
    nullableStringAdapter.toJson(writer, value_.subject_type)
    writer.name("chapter_name")
    nullableStringAdapter.toJson(writer, value_.chapter_name)
    writer.name("is_public")
    nullableBooleanAdapter.toJson(writer, value_.is_public)
    writer.name("likes")
    nullableIntAdapter.toJson(writer, value_.likes)
    writer.name("dislikes")
    nullableIntAdapter.toJson(writer, value_.dislikes)
    writer.name("favorites")
    nullableIntAdapter.toJson(writer, value_.favorites)
    writer.name("is_liked")
    nullableBooleanAdapter.toJson(writer, value_.is_liked)
    writer.name("is_favorited")
    nullableBooleanAdapter.toJson(writer, value_.is_favorited)
    writer.name("is_disliked")
    nullableBooleanAdapter.toJson(writer, value_.is_disliked)
    writer.endObject()
  }
}
