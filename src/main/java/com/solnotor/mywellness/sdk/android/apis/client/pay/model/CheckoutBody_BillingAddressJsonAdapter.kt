/*
 * Reads and writes CheckoutBody.BillingAddress as a JSON object with the string fields address,
 * city and country, using one String adapter obtained from Moshi. fromJson matches each name by
 * its index in options and skips unknown keys. It builds the object after the closing brace and
 * gives any absent field an empty string. toJson refuses a null value and writes the three fields
 * in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class CheckoutBody_BillingAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutBody.BillingAddress>() {
    /**
     * The index order maps to the when branches below: address is 0, city is 1 and country is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "city", "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "address")

    override fun fromJson(reader: JsonReader): CheckoutBody.BillingAddress {
        var address: String? = null
        var city: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any of the three fields throws, while an omitted field
                // becomes an empty string.
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)

                1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)

                2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutBody.BillingAddress(
            address = address ?: "",
            city = city ?: "",
            country = country ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutBody.BillingAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    /**
     * The capacity of 49 is 21 characters for "GeneratedJsonAdapter(", 27 for
     * "CheckoutBody.BillingAddress" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CheckoutBody.BillingAddress").append(')')
    }
}
