/*
 * Converts between JSON objects and UserDto with Moshi. fromJson reads keys in any order into
 * locals and records in a bit mask which optional fields appeared. It then builds UserDto through
 * its plain constructor, or through the Kotlin defaults constructor when some of those fields were
 * absent; that constructor is looked up by reflection and cached. toJson writes the five
 * properties in a fixed order, using the same Int and nullable String adapters taken from the
 * given Moshi.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDto>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "phone",
        "userSequence", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<UserDto>? = null

    /**
     * Capacity 29 is the exact result length: 21 for the prefix, 7 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("UserDto").append(')')
        }

    override fun fromJson(reader: JsonReader): UserDto {
        var id: Int? = null
        var email: String? = null
        var phone: String? = null
        var userSequence: String? = null
        var name: String? = null
        // All bits start set; each optional field clears its bit when its key is read, even if the
        // value is null, while id never clears bit 0.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id fails here at once; an absent id fails only after the whole
                // object has been read.
                0 -> {
                    // id
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    userSequence = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, so this holds only when email, phone,
        // userSequence and name all appeared; a duplicate key keeps its last value.
        if (mask == 0xffffffe1.toInt()) {
            // All parameters with defaults are provided, easy case :)
            return UserDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                email = email,
                phone = phone,
                userSequence = userSequence,
                name = name
            )
        } else {
            // Some parameters with defaults were not provided.
            // Reflectively invoke the synthetic defaults constructor, which will get the mask.
            val localConstructor: Constructor<UserDto> = this.constructorRef ?:
            UserDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Each bit still set in mask makes the defaults constructor use that parameter's
            // default instead of the null passed here.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                email,
                phone,
                userSequence,
                name,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("userSequence")
        nullableStringAdapter.toJson(writer, value.userSequence)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
