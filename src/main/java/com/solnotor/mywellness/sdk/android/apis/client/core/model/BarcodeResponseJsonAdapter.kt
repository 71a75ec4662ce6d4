/*
 * Reads and writes BarcodeResponse as a JSON object with the single key barcode. A bit mask
 * records whether the key was read; when it was not, the object is built through a cached
 * reflective constructor so the class's default for barcode applies.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class BarcodeResponse(
 *   val barcode: kotlin.String?
 * )
 * ```
 *
 */
internal class BarcodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BarcodeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("barcode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "barcode")

    @Volatile
    private var constructorRef: Constructor<BarcodeResponse>? = null

    override fun fromJson(reader: JsonReader): BarcodeResponse {
        var barcode: String? = null
        // Every bit starts set; bit 0 stays set while barcode has not been seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit on a JSON null too means an explicit null is kept instead
                    // of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffe only when barcode was read; {} keeps -1 and goes to the defaults
        // constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            BarcodeResponse(
                    barcode = barcode
            )
        } else {
            // The constructor takes the value, the mask and a marker argument; the first call
            // caches it in the volatile field for later calls.
            val localConstructor = constructorRef ?:
                BarcodeResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                    barcode,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BarcodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BarcodeResponse").append(')')
    }
}
