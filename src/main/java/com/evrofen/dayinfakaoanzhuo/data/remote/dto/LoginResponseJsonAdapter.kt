/*
 * Reads and writes LoginResponse as a JSON object with Moshi over six keys, passing the nested
 * user object to Moshi's UserDto adapter. fromJson clears one mask bit per key it finds. When all
 * six were seen, it builds the object directly. Otherwise it invokes the defaults constructor
 * reflectively, cached in constructorRef, so absent keys take the class defaults. toJson emits
 * every key in the same order as options.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    /**
     * The when branches in fromJson rely on this index order: 0 is success and 5 is isNewUser.
     */
    private val options = JsonReader.Options.of("success", "message", "accessToken", "refreshToken", "user", "isNewUser")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    /**
     * One string adapter serves message, accessToken and refreshToken alike.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    private val nullableUserDtoAdapter = moshi.adapter<UserDto?>(UserDto::class.java, emptySet(), "user")

    /**
     * The boxed Boolean keeps a JSON null for isNewUser as null, unlike success, which uses the
     * primitive adapter.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isNewUser")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

    override fun fromJson(reader: JsonReader): LoginResponse {
        var success: Boolean? = false
        var message: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var user: UserDto? = null
        var isNewUser: Boolean? = null
        // Bits 0 to 5 map to the six keys in options order, starting from all bits set. A repeated
        // key overwrites its value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    user = nullableUserDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    isNewUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                -1 -> {
                    // Unknown names are not consumed by selectName, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six low bits must be cleared, meaning every key appeared, before the plain
        // constructor can be used without defaults.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            return LoginResponse(
                success = success as Boolean,
                message = message,
                accessToken = accessToken,
                refreshToken = refreshToken,
                user = user,
                isNewUser = isNewUser,
            )
        } else {
            // With success, accessToken, refreshToken and user present, mask0 becomes 0xFFFFFFE2.
            // Bits 1 and 5 remain set, so message and isNewUser fall back to their defaults. The
            // parameter list must match the declared fields plus the int mask and marker.
            val localConstructor =
                constructorRef ?: LoginResponse::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        UserDto::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            // The arguments are the six values, then the mask, then null for the marker parameter.
            return localConstructor.newInstance(
                success,
                message,
                accessToken,
                refreshToken,
                user,
                isNewUser,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always named; whether null values appear in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("user")
        nullableUserDtoAdapter.toJson(writer, value_.user)
        writer.name("isNewUser")
        nullableBooleanAdapter.toJson(writer, value_.isNewUser)
        writer.endObject()
    }
}
