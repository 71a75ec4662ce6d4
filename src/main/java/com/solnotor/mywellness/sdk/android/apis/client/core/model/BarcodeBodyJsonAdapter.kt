/*
 * Converts BarcodeBody to and from JSON while requiring both strings to be present and non-null.
 * Reading collects values into nullable locals and rejects explicit nulls at once, but rejects
 * absent keys only after the object is closed. Writing always emits both keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class BarcodeBody(
 *   val facilityId: kotlin.String,
 *   val barcode: kotlin.String
 * )
 * ```
 *
 */
internal class BarcodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BarcodeBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("facilityId", "barcode")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "facilityId")

    override fun fromJson(reader: JsonReader): BarcodeBody {
        var facilityId: String? = null
        var barcode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws immediately through unexpectedNull, naming the
                // property and the reader's position.
                0 -> facilityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityId", "facilityId", reader)
                1 -> barcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcode", "barcode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys are skipped together with their values, so extra fields
                    // never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught here, after endObject, so {"barcode":"x"} fails with
        // missingProperty for facilityId.
        return BarcodeBody(
                facilityId = facilityId ?: throw Util.missingProperty("facilityId", "facilityId", reader),
                barcode = barcode ?: throw Util.missingProperty("barcode", "barcode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BarcodeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facilityId")
        stringAdapter.toJson(writer, value_.facilityId)

        writer.name("barcode")
        stringAdapter.toJson(writer, value_.barcode)

        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BarcodeBody").append(')')
    }
}
