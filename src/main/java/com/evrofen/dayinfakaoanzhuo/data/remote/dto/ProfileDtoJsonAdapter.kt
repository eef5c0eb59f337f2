/*
 * Converts JSON objects with snake_case keys into ProfileDto instances and back, as a Moshi
 * JsonAdapter. Reading walks the object once, matching each key against a fixed name table whose
 * indexes pick the field to fill, and records which fields appeared in a bit mask. When all
 * thirteen keys were present the regular constructor is called; otherwise a constructor taking the
 * mask is found by reflection once and cached, so missing fields get their declared defaults.
 * Writing emits the same thirteen keys in table order through two shared per-type adapters.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ProfileDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileDto>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches and the bit each branch clears: index n clears bit 1 shl n, e.g. "exam_type" at
     * index 6 clears 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "name",
        "avatar_url",
        "email",
        "contact_number",
        "exam_type",
        "user_sequence",
        "remaining_questions",
        "purchase_status",
        "purchase_expiration",
        "qa_vip_status",
        "qa_vip_expires_at")

    /**
     * Uses the boxed Integer type so JSON null yields null; one instance serves id, user_id and
     * remaining_questions.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by all ten String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ProfileDto>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProfileDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileDto {
        var id: Int? = null
        var user_id: Int? = null
        var name: String? = null
        var avatar_url: String? = null
        var email: String? = null
        var contact_number: String? = null
        var exam_type: String? = null
        var user_sequence: String? = null
        var remaining_questions: Int? = null
        var purchase_status: String? = null
        var purchase_expiration: String? = null
        var qa_vip_status: String? = null
        var qa_vip_expires_at: String? = null
        // Starts with every bit set; a bit still set after the loop means that key never appeared.
        // For a body holding only id and name the mask ends as 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of being treated as absent.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    user_id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    avatar_url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    contact_number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    exam_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    user_sequence = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    remaining_questions = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    purchase_status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    purchase_expiration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    qa_vip_status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    qa_vip_expires_at = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with its low 13 bits cleared, which only happens when all thirteen keys
        // were read.
        return if (mask0 == 0xffffe000.toInt()) {
            ProfileDto(
                  id = id,
                  user_id = user_id,
                  name = name,
                  avatar_url = avatar_url,
                  email = email,
                  contact_number = contact_number,
                  exam_type = exam_type,
                  user_sequence = user_sequence,
                  remaining_questions = remaining_questions,
                  purchase_status = purchase_status,
                  purchase_expiration = purchase_expiration,
                  qa_vip_status = qa_vip_status,
                  qa_vip_expires_at = qa_vip_expires_at
            )
        } else {
            // Looks up Kotlin's synthetic defaults constructor: the thirteen properties, then an
            // int mask whose set bits select default values, then a DefaultConstructorMarker; its
            // parameter types must track ProfileDto's constructor exactly or the lookup throws.
            val localConstructor: Constructor<ProfileDto> = this.constructorRef ?:
                    ProfileDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Passes the mask unchanged and null for the marker slot; fields whose bits are set
            // arrive as null here but are replaced by their defaults.
            localConstructor.newInstance(
                id,
                user_id,
                name,
                avatar_url,
                email,
                contact_number,
                exam_type,
                user_sequence,
                remaining_questions,
                purchase_status,
                purchase_expiration,
                qa_vip_status,
                qa_vip_expires_at,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDto?) {
        // Null values are rejected here; callers needing them wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written every time in a fixed order, with null field values handed
        // to the writer rather than skipped.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.user_id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatar_url)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("contact_number")
        nullableStringAdapter.toJson(writer, value_.contact_number)
        writer.name("exam_type")
        nullableStringAdapter.toJson(writer, value_.exam_type)
        writer.name("user_sequence")
        nullableStringAdapter.toJson(writer, value_.user_sequence)
        writer.name("remaining_questions")
        nullableIntAdapter.toJson(writer, value_.remaining_questions)
        writer.name("purchase_status")
        nullableStringAdapter.toJson(writer, value_.purchase_status)
        writer.name("purchase_expiration")
        nullableStringAdapter.toJson(writer, value_.purchase_expiration)
        writer.name("qa_vip_status")
        nullableStringAdapter.toJson(writer, value_.qa_vip_status)
        writer.name("qa_vip_expires_at")
        nullableStringAdapter.toJson(writer, value_.qa_vip_expires_at)
        writer.endObject()
    }
}
