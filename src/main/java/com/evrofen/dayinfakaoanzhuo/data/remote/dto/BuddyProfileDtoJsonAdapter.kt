/*
 * Converts between JSON objects and BuddyProfileDto for Moshi, in the shape its code generator
 * emits. fromJson matches each known key through a prebuilt options table, reads its value with
 * one of three shared nullable adapters and clears a bit for that property. After the object ends,
 * the bit mask decides whether to call the normal constructor or a cached reflective one that
 * fills absent properties with their defaults. toJson writes the same sixteen names in the same
 * order. The options table, the when branches and the mask bits must stay in step.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to obtain the element adapters; it keeps no reference to it.
 */
class BuddyProfileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuddyProfileDto>() {
    /**
     * Filled lazily by the first fromJson call that needs defaults and marked volatile so other
     * threads see the stored constructor; concurrent first calls may each look it up, storing an
     * equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<BuddyProfileDto>? = null

    /**
     * Each name's index here is both the selectName result handled in fromJson and its bit
     * position in the mask, so user_id is 0 and bit 0x1, and user_sequence is 15 and bit 0x8000;
     * reordering names requires changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nickname", "exam_type",
            "exam_year", "study_stage", "daily_hours", "study_style", "city", "age_range",
            "gender", "bio", "wechat_id", "wechat_visible", "agreed_disclaimer", "visible",
            "user_sequence")

    /**
     * Shared by both Int properties, user_id and exam_year; the boxed object type is used so a
     * JSON null can be carried.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "user_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nickname")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "wechat_visible")

    /**
     * Capacity 37 is exactly the length of the returned text,
     * GeneratedJsonAdapter(BuddyProfileDto).
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BuddyProfileDto").append(')') }

    override fun fromJson(reader: JsonReader): BuddyProfileDto {
        // Locals start null, so a JSON null and a missing key both leave null here; only the mask
        // tells them apart.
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
        var agreed_disclaimer: Boolean? = null
        var visible: Boolean? = null
        var user_sequence: String? = null
        // Each bit still set marks a property absent from the JSON, so its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default; a repeated key overwrites the earlier value.
                    user_id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    exam_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    exam_year = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    study_stage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    daily_hours = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    study_style = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    age_range = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    wechat_id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    wechat_visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    agreed_disclaimer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    user_sequence = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when all sixteen low bits were cleared, leaving 0xffff0000, did every key appear,
        // so the plain constructor suffices. Example: JSON with just user_id and nickname gives
        // mask 0xfffffffc, which fails this test and takes the reflective path.
        if (mask0 == 0xffff0000.toInt()) {
            return BuddyProfileDto(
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
                agreed_disclaimer = agreed_disclaimer,
                visible = visible,
                user_sequence = user_sequence,
            )
        }
        // Looks up the synthetic constructor Kotlin generates for default arguments: the sixteen
        // properties, then an int mask and a marker parameter. The lookup result is cached in
        // constructorRef.
        val localConstructor: Constructor<BuddyProfileDto> = this.constructorRef
            ?: BuddyProfileDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passing mask0 tells that constructor which arguments to replace with their declared
        // defaults, and the trailing null fills the marker slot. Reflection failures surface as
        // exceptions from newInstance.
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
            agreed_disclaimer,
            visible,
            user_sequence,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuddyProfileDto?) {
        // A null value is rejected here instead of being written; wrapping this adapter with
        // nullSafe makes it emit a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written in a fixed order regardless of its value. A null value
        // goes through the nullable adapter, and whether the name then appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.user_id)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("exam_type")
        nullableStringAdapter.toJson(writer, value_.exam_type)
        writer.name("exam_year")
        nullableIntAdapter.toJson(writer, value_.exam_year)
        writer.name("study_stage")
        nullableStringAdapter.toJson(writer, value_.study_stage)
        writer.name("daily_hours")
        nullableStringAdapter.toJson(writer, value_.daily_hours)
        writer.name("study_style")
        nullableStringAdapter.toJson(writer, value_.study_style)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("age_range")
        nullableStringAdapter.toJson(writer, value_.age_range)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("wechat_id")
        nullableStringAdapter.toJson(writer, value_.wechat_id)
        writer.name("wechat_visible")
        nullableBooleanAdapter.toJson(writer, value_.wechat_visible)
        writer.name("agreed_disclaimer")
        nullableBooleanAdapter.toJson(writer, value_.agreed_disclaimer)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value_.visible)
        writer.name("user_sequence")
        nullableStringAdapter.toJson(writer, value_.user_sequence)
        writer.endObject()
    }
}
