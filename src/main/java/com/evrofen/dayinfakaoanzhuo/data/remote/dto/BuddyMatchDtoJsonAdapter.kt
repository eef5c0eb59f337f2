/*
 * Converts BuddyMatchDto to and from JSON with Moshi. fromJson matches each key against a fixed
 * name table and reads its value with one of five delegate adapters taken from the Moshi instance.
 * It records which optional fields appeared in a bit mask. When all of them appeared it calls the
 * plain constructor; otherwise it calls the Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes every property in table order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for BuddyMatchDto.
 */
class BuddyMatchDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BuddyMatchDto>() {

    /**
     * The reflective lookup happens on the first fromJson call that is missing a field. Volatile
     * makes a stored constructor visible to other threads; threads racing on that first call may
     * each do the lookup, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<BuddyMatchDto>? = null

    /**
     * selectName returns the position of a name in this list. Index n must match both the when
     * branch n and mask bit 1 shl n, so reordering here means updating both.
     */
    private val options = JsonReader.Options.of(
        "user_id", "nickname", "exam_type", "exam_year", "study_stage",
        "daily_hours", "study_style", "city", "age_range", "gender", "bio",
        "user_sequence", "score", "level", "reasons", "wechat_bound"
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "user_id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "nickname")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as a null
     * Int instead of failing as a primitive would.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "exam_year")
    /**
     * The parameterized type makes Moshi build a List<String> adapter that reads each element as a
     * string.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "reasons")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "wechat_bound")

    /**
     * Later duplicate keys overwrite earlier values, because each branch simply reassigns its
     * local variable.
     */
    override fun fromJson(reader: JsonReader): BuddyMatchDto {
        var userId: Int? = null
        var nickname: String? = null
        var examType: String? = null
        var examYear: Int? = null
        var studyStage: String? = null
        var dailyHours: String? = null
        var studyStyle: String? = null
        var city: String? = null
        var ageRange: String? = null
        var gender: String? = null
        var bio: String? = null
        var userSequence: String? = null
        var score: Int? = null
        var level: String? = null
        var reasons: List<String>? = null
        var wechatBound: Boolean? = null
        // Bits 1 to 15 map to the optional fields. Bit 0 belongs to user_id, which has no default,
        // and no branch ever clears it.
        var mask = -1  // a field's bit is cleared once it has been read

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null user_id fails here with unexpectedNull. An absent one
                    // fails later with missingProperty.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                }
                // An explicit JSON null still clears the bit, so the field stays null instead of
                // taking its default. For example, "wechat_bound": null yields null, not false.
                1 -> { nickname = nullableStringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { examType = nullableStringAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { examYear = nullableIntAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { studyStage = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { dailyHours = nullableStringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { studyStyle = nullableStringAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { city = nullableStringAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { ageRange = nullableStringAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { gender = nullableStringAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { bio = nullableStringAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { userSequence = nullableStringAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { score = nullableIntAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                13 -> { level = nullableStringAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { reasons = nullableListOfStringAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { wechatBound = nullableBooleanAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for any
        // enclosing array or object.
        reader.endObject()

        // Starting from -1 (0xFFFFFFFF), clearing all fifteen bits 0x2 through 0x8000 leaves
        // 0xFFFF0001, which is -65535. If only nickname is missing, bit 0x2 stays set, the mask is
        // -65533, and the reflective path runs.
        if (mask == -65535) {  // every optional field was present
            // This fast path avoids reflection by calling the ordinary constructor with every
            // parsed value.
            return BuddyMatchDto(
                userId ?: throw Util.missingProperty("user_id", "user_id", reader),
                nickname, examType, examYear, studyStage,
                dailyHours, studyStyle, city, ageRange, gender,
                bio, userSequence, score, level, reasons, wechatBound
            )
        }

        // Missing fields fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<BuddyMatchDto> = this.constructorRef
            ?: BuddyMatchDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, List::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The looked-up signature is the sixteen field types plus an int mask and the
        // DEFAULT_CONSTRUCTOR_MARKER, which is the shape of Kotlin's synthetic defaults
        // constructor. Adding or reordering data class fields requires changing it too. For each
        // parameter whose bit is still set, that constructor uses the declared default. A body
        // holding only user_id therefore gives null strings and wechat_bound false.
        return localConstructor.newInstance(
            userId ?: throw Util.missingProperty("user_id", "user_id", reader),
            nickname, examType, examYear, studyStage,
            dailyHours, studyStyle, city, ageRange, gender,
            bio, userSequence, score, level, reasons, wechatBound,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuddyMatchDto?) {
        // A null value is rejected because this adapter always opens an object. Wrapping it with
        // nullSafe() handles null before this method is reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_id"); intAdapter.toJson(writer, value_.user_id)
        writer.name("nickname"); nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("exam_type"); nullableStringAdapter.toJson(writer, value_.exam_type)
        writer.name("exam_year"); nullableIntAdapter.toJson(writer, value_.exam_year)
        writer.name("study_stage"); nullableStringAdapter.toJson(writer, value_.study_stage)
        writer.name("daily_hours"); nullableStringAdapter.toJson(writer, value_.daily_hours)
        writer.name("study_style"); nullableStringAdapter.toJson(writer, value_.study_style)
        writer.name("city"); nullableStringAdapter.toJson(writer, value_.city)
        writer.name("age_range"); nullableStringAdapter.toJson(writer, value_.age_range)
        writer.name("gender"); nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("bio"); nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("user_sequence"); nullableStringAdapter.toJson(writer, value_.user_sequence)
        writer.name("score"); nullableIntAdapter.toJson(writer, value_.score)
        writer.name("level"); nullableStringAdapter.toJson(writer, value_.level)
        writer.name("reasons"); nullableListOfStringAdapter.toJson(writer, value_.reasons)
        writer.name("wechat_bound"); nullableBooleanAdapter.toJson(writer, value_.wechat_bound)
        // The sixteen names are written in the same order as the options list, each through the
        // same delegate adapter used for reading.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuddyMatchDto)"
}
