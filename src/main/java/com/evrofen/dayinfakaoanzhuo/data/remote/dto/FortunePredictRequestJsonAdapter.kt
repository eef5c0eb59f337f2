/*
 * Converts FortunePredictRequest to and from JSON with Moshi. fromJson accepts keys in any order
 * and skips unknown ones. examType, userName and numbers must be present and non-null.
 * birthDateTime and birthPlace are tracked in a bit mask, so a missing one falls back to its
 * declared null default. If both optional keys appear, the plain constructor is called; otherwise
 * a cached reflective defaults constructor is used. toJson writes all five fields in declaration
 * order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FortunePredictRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortunePredictRequest>() {
    /**
     * selectName returns indices 0 through 4 in this order, and the when branches below depend on
     * that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("examType", "userName", "birthDateTime", "birthPlace", "numbers")

    /**
     * Shared by both required string fields, examType and userName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "examType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "birthDateTime")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "numbers")

    /**
     * Looked up on the first read that lacks an optional key, then reused. Racing threads would
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FortunePredictRequest>? = null

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("FortunePredictRequest").append(')') }

    public override fun fromJson(reader: JsonReader): FortunePredictRequest {
        var examType: String? = null
        var userName: String? = null
        var birthDateTime: String? = null
        var birthPlace: String? = null
        var numbers: List<Int>? = null
        // Only bits 2 and 3 are used, for birthDateTime and birthPlace. Required fields have no
        // default, so they never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    examType = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once. A missing key
                    // fails only later, after endObject, through missingProperty.
                    if (examType == null) {
                        throw Util.unexpectedNull("examType", "examType", reader)
                    }
                }
                1 -> {
                    userName = this.stringAdapter.fromJson(reader)
                    if (userName == null) {
                        throw Util.unexpectedNull("userName", "userName", reader)
                    }
                }
                2 -> {
                    // An explicit JSON null still clears the bit; the null that is stored equals
                    // the default anyway.
                    birthDateTime = this.nullableStringAdapter.fromJson(reader)
                    // This property has a default value, reset the corresponding bit
                    mask0 = mask0 and (0x4).inv()
                }
                3 -> {
                    birthPlace = this.nullableStringAdapter.fromJson(reader)
                    // This property has a default value, reset the corresponding bit
                    mask0 = mask0 and (0x8).inv()
                }
                4 -> {
                    numbers = this.listOfIntAdapter.fromJson(reader)
                    if (numbers == null) {
                        throw Util.unexpectedNull("numbers", "numbers", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys were seen.
        // Example: if only birthPlace is present, mask0 is 0xfffffff7. Bit 2 is still set, so the
        // defaults constructor supplies null for birthDateTime.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FortunePredictRequest(
                examType = examType ?: throw Util.missingProperty("examType", "examType", reader),
                userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
                birthDateTime = birthDateTime,
                birthPlace = birthPlace,
                numbers = numbers ?: throw Util.missingProperty("numbers", "numbers", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FortunePredictRequest> =
                this.constructorRef ?: FortunePredictRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required values are checked again on this path because they can be missing
            // whatever the optional keys did. The mask and the trailing null marker come after the
            // five parameters, in the order the defaults constructor takes them.
            return localConstructor.newInstance(
                examType ?: throw Util.missingProperty("examType", "examType", reader),
                userName ?: throw Util.missingProperty("userName", "userName", reader),
                birthDateTime,
                birthPlace,
                numbers ?: throw Util.missingProperty("numbers", "numbers", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null request. Nullable output must go through nullSafe().
     */
    public override fun toJson(writer: JsonWriter, `value`: FortunePredictRequest?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("examType")
        this.stringAdapter.toJson(writer, `value`.examType)
        writer.name("userName")
        this.stringAdapter.toJson(writer, `value`.userName)
        writer.name("birthDateTime")
        this.nullableStringAdapter.toJson(writer, `value`.birthDateTime)
        writer.name("birthPlace")
        this.nullableStringAdapter.toJson(writer, `value`.birthPlace)
        writer.name("numbers")
        this.listOfIntAdapter.toJson(writer, `value`.numbers)
        writer.endObject()
    }
}
