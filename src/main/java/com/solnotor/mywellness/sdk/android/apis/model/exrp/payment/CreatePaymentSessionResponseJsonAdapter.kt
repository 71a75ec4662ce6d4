/*
 * Moshi adapter for `CreatePaymentSessionResponse`, which holds only a required `paymentSession`
 * string. `fromJson` skips any other names and fails if that field is null or absent. `toJson`
 * writes it back as a one-field object.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatePaymentSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePaymentSessionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentSession")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "paymentSession")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CreatePaymentSessionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CreatePaymentSessionResponse {
        var paymentSession: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once; if the field never appears, the error comes
                // after the object has been read.
                0 -> paymentSession = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentSession", "paymentSession", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no defaulted parameters, no mask or reflective constructor is needed, so the
        // primary constructor is called directly.
        return CreatePaymentSessionResponse(
            paymentSession = paymentSession ?:
                    throw Util.missingProperty("paymentSession", "paymentSession", reader)
        )
    }

    /**
     * A null value is refused unless the adapter is wrapped with `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value_: CreatePaymentSessionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentSession")
        stringAdapter.toJson(writer, value_.paymentSession)
        writer.endObject()
    }
}
