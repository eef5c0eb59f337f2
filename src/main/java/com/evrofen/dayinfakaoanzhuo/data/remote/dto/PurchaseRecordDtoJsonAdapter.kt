/*
 * Reads and writes PurchaseRecordDto as a Moshi JsonAdapter keyed by the camelCase names id,
 * productName, purchaseDate and expirationDate. fromJson fills a local per matched key, clears
 * that key's bit in a mask and skips unknown keys; with all four present it calls the constructor
 * directly, otherwise it calls a reflectively found defaults constructor cached in a volatile
 * field. toJson writes the four keys in the same order.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PurchaseRecordDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseRecordDto>() {
    /**
     * Index order here decides which branch runs and which bit clears: productName is index 1 and
     * clears 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "productName", "purchaseDate", "expirationDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<PurchaseRecordDto>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PurchaseRecordDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseRecordDto {
        var id: String? = null
        var productName: String? = null
        var purchaseDate: String? = null
        var expirationDate: String? = null
        // Bit n stays set when key n is absent; a body with only id and purchaseDate ends at
        // 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    purchaseDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    expirationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the low four bits are all cleared, i.e. every key was read, even if
        // some values were null.
        return if (mask0 == 0xfffffff0.toInt()) {
            PurchaseRecordDto(
                  id = id,
                  productName = productName,
                  purchaseDate = purchaseDate,
                  expirationDate = expirationDate
            )
        } else {
            // The four String parameters are followed by the int default mask and a
            // DefaultConstructorMarker, matching Kotlin's synthetic defaults constructor; set bits
            // there make the matching field take its default.
            val localConstructor: Constructor<PurchaseRecordDto> = this.constructorRef ?:
                    PurchaseRecordDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                id,
                productName,
                purchaseDate,
                expirationDate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseRecordDto?) {
        // Throws on a null record instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("purchaseDate")
        nullableStringAdapter.toJson(writer, value_.purchaseDate)
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, value_.expirationDate)
        writer.endObject()
    }
}
