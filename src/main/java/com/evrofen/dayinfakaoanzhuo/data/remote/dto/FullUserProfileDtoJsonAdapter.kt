/*
 * Reads and writes FullUserProfileDto as JSON with Moshi. fromJson matches each key against a
 * fixed name list and parses its value with one of three per-type adapters. It also clears that
 * field's bit in a mask, which then decides between calling the constructor directly and calling a
 * reflectively found default-argument constructor that fills absent fields with defaults. The
 * reflective constructor is cached in a volatile field. toJson writes all thirteen fields in
 * declaration order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FullUserProfileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FullUserProfileDto>() {
    /**
     * A name's index here is its branch number in fromJson and the bit cleared there. Adding a
     * field needs a new name, branch, bit and matching constructor parameter types.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "phone",
        "userSequence", "name", "examType", "avatarUrl", "purchaseStatus",
        "purchaseExpirationDate", "hasActiveSubscription", "subscriptionStatus",
        "subscriptionPlan", "subscriptionEndDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * One instance serves all eleven String fields, both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Uses the boxed Boolean type, so a JSON null is read as null rather than rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasActiveSubscription")

    /**
     * Filled on the first read that misses any key and reused afterwards; volatile so the stored
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FullUserProfileDto>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FullUserProfileDto").append(')') }

    override fun fromJson(reader: JsonReader): FullUserProfileDto {
        // These initial values are placeholders: for an absent key the matching mask bit stays
        // set, and the default-argument constructor ignores the value passed for it.
        var id: Int? = null
        var email: String? = null
        var phone: String? = null
        var userSequence: String? = null
        var name: String? = null
        var examType: String? = null
        var avatarUrl: String? = null
        var purchaseStatus: String? = null
        var purchaseExpirationDate: String? = null
        var hasActiveSubscription: Boolean? = null
        var subscriptionStatus: String? = null
        var subscriptionPlan: String? = null
        var subscriptionEndDate: String? = null

        // Starts with all 32 bits set and branch n clears bit n, so the bits among 0-12 still set
        // after the loop name the absent keys; a repeated key keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userSequence = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    examType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    purchaseStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    purchaseExpirationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // An explicit JSON null here clears bit 9 and yields null, while an absent key
                    // leaves bit 9 set and the constructor supplies false.
                    hasActiveSubscription = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    subscriptionStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    subscriptionPlan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    subscriptionEndDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 has exactly bits 0-12 cleared, meaning all thirteen keys were read. For
        // example, {"id":5,"name":"x"} leaves 0xffffffee (bits 0 and 4 cleared), so the reflective
        // path runs and the other eleven fields take defaults.
        if (mask0 == 0xffffe000.toInt()) {
            return FullUserProfileDto(
                id = id,
                email = email,
                phone = phone,
                userSequence = userSequence,
                name = name,
                examType = examType,
                avatarUrl = avatarUrl,
                purchaseStatus = purchaseStatus,
                purchaseExpirationDate = purchaseExpirationDate,
                hasActiveSubscription = hasActiveSubscription,
                subscriptionStatus = subscriptionStatus,
                subscriptionPlan = subscriptionPlan,
                subscriptionEndDate = subscriptionEndDate,
            )
        } else {
            // The listed types must be the primary constructor's parameters in order, followed by
            // the Int mask and the marker; if they stop matching the data class,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<FullUserProfileDto> = this.constructorRef ?:
            FullUserProfileDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }

            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which of the preceding arguments to replace with defaults.
            return localConstructor.newInstance(
                id,
                email,
                phone,
                userSequence,
                name,
                examType,
                avatarUrl,
                purchaseStatus,
                purchaseExpirationDate,
                hasActiveSubscription,
                subscriptionStatus,
                subscriptionPlan,
                subscriptionEndDate,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FullUserProfileDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; the nullable adapters pass null on to
        // the writer, whose settings decide how it appears.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)

        writer.name("userSequence")
        nullableStringAdapter.toJson(writer, value_.userSequence)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("examType")
        nullableStringAdapter.toJson(writer, value_.examType)

        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)

        writer.name("purchaseStatus")
        nullableStringAdapter.toJson(writer, value_.purchaseStatus)

        writer.name("purchaseExpirationDate")
        nullableStringAdapter.toJson(writer, value_.purchaseExpirationDate)

        writer.name("hasActiveSubscription")
        nullableBooleanAdapter.toJson(writer, value_.hasActiveSubscription)

        writer.name("subscriptionStatus")
        nullableStringAdapter.toJson(writer, value_.subscriptionStatus)

        writer.name("subscriptionPlan")
        nullableStringAdapter.toJson(writer, value_.subscriptionPlan)

        writer.name("subscriptionEndDate")
        nullableStringAdapter.toJson(writer, value_.subscriptionEndDate)

        writer.endObject()
    }
}
