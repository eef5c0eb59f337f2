/*
 * Converts FeedbackRequest to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson reads keys into locals and records in a bit mask whether contactInfo appeared. It then
 * calls either the plain constructor or a default-argument constructor found by reflection and
 * cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Field names are Kotlin property names (used as JSON keys).
 */
class FeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequest>() {
    /**
     * selectName returns a key's index in this list (0 title, 1 feedbackContent, 2 contactInfo),
     * which the when in fromJson switches on.
     */
    private val options = JsonReader.Options.of("title", "feedbackContent", "contactInfo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contactInfo")

    /**
     * Looked up on first use of the default-argument path and reused afterwards; a race between
     * threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackRequest>? = null

    override fun fromJson(reader: JsonReader): FeedbackRequest? {
        reader.beginObject()
        var title: String? = null
        var feedbackContent: String? = null
        var contactInfo: String? = null
        // All bits start set, and a set bit tells the synthetic constructor to use that
        // parameter's default; only bit 2, for contactInfo, is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader) }
                1 -> { feedbackContent = stringAdapter.fromJson(reader)
                    if (feedbackContent == null) throw Util.unexpectedNull("feedbackContent", "feedbackContent", reader) }
                2 -> { contactInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // True only when contactInfo appeared in the JSON, even as null, so no default is needed.
        if (mask == 0xFFFFFFFB.toInt()) {
            return FeedbackRequest(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                feedbackContent = feedbackContent ?: throw Util.missingProperty("feedbackContent", "feedbackContent", reader),
                contactInfo = contactInfo,
            )
        }

        // When contactInfo was absent, mask stays -1, so bit 2 is set and the constructor supplies
        // the default null; the final marker argument is passed as null.
        val cons = constructorRef ?: FeedbackRequest::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return cons.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            feedbackContent ?: throw Util.missingProperty("feedbackContent", "feedbackContent", reader),
            contactInfo, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("feedbackContent"); stringAdapter.toJson(writer, value_.feedbackContent)
        writer.name("contactInfo"); nullableStringAdapter.toJson(writer, value_.contactInfo)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 characters for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("FeedbackRequest").append(')')
        return sb.toString()
    }
}
