/*
 * Converts between JSON objects and CustomerPaymentMethod.Details values, mapping twelve
 * snake_case keys such as bank_code and expiration_month onto nullable string properties. Reading
 * walks the object one key at a time and matches each name against a fixed option table. It stores
 * each value in a local and builds one Details at the end. Writing emits the same twelve keys in a
 * fixed order. Both directions share a single string adapter obtained from the Moshi instance
 * passed to the constructor.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerPaymentMethod_DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerPaymentMethod.Details>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow this exact order, and inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_holder_name",
            "bank_code", "bank_name", "branch_code", "brand", "country", "expiration_month",
            "expiration_year", "last4", "object", "routing_number", "status")

    /**
     * One adapter serves all twelve fields, even though it is requested under the first property's
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountHolderName")

    /**
     * Capacity 51 is the exact length of the result: 21 characters for the prefix, 29 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("CustomerPaymentMethod.Details").append(')') }

    override fun fromJson(reader: JsonReader): CustomerPaymentMethod.Details {
        // Every local starts as null, so a key missing from the JSON leaves that property null,
        // and a key repeated in the input keeps its last value.
        var accountHolderName: String? = null
        var bankCode: String? = null
        var bankName: String? = null
        var branchCode: String? = null
        var brand: String? = null
        var country: String? = null
        var expirationMonth: String? = null
        var expirationYear: String? = null
        var last4: String? = null
        var `object`: String? = null
        var routingNumber: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, "last4" sits at position 8 and lands in last4, while a key not in the
            // table yields -1.
            when (reader.selectName(this.options)) {
                0 -> accountHolderName = this.nullableStringAdapter.fromJson(reader)
                1 -> bankCode = this.nullableStringAdapter.fromJson(reader)
                2 -> bankName = this.nullableStringAdapter.fromJson(reader)
                3 -> branchCode = this.nullableStringAdapter.fromJson(reader)
                4 -> brand = this.nullableStringAdapter.fromJson(reader)
                5 -> country = this.nullableStringAdapter.fromJson(reader)
                6 -> expirationMonth = this.nullableStringAdapter.fromJson(reader)
                7 -> expirationYear = this.nullableStringAdapter.fromJson(reader)
                8 -> last4 = this.nullableStringAdapter.fromJson(reader)
                // The JSON key "object" becomes the objectX property of Details.
                9 -> `object` = this.nullableStringAdapter.fromJson(reader)
                10 -> routingNumber = this.nullableStringAdapter.fromJson(reader)
                11 -> status = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Consumes the unknown key and its whole value, nested objects or arrays
                    // included, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerPaymentMethod.Details(accountHolderName=accountHolderName,
                bankCode=bankCode, bankName=bankName, branchCode=branchCode, brand=brand,
                country=country, expirationMonth=expirationMonth, expirationYear=expirationYear,
                last4=last4, objectX=`object`, routingNumber=routingNumber, status=status)
    }

    override fun toJson(writer: JsonWriter, value_: CustomerPaymentMethod.Details?) {
        // A null Details throws instead of being written as JSON null, and the message points
        // callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_holder_name")
        this.nullableStringAdapter.toJson(writer, value_.accountHolderName)
        writer.name("bank_code")
        this.nullableStringAdapter.toJson(writer, value_.bankCode)
        writer.name("bank_name")
        this.nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("branch_code")
        this.nullableStringAdapter.toJson(writer, value_.branchCode)
        writer.name("brand")
        this.nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value_.country)
        writer.name("expiration_month")
        this.nullableStringAdapter.toJson(writer, value_.expirationMonth)
        writer.name("expiration_year")
        this.nullableStringAdapter.toJson(writer, value_.expirationYear)
        writer.name("last4")
        this.nullableStringAdapter.toJson(writer, value_.last4)
        writer.name("object")
        this.nullableStringAdapter.toJson(writer, value_.objectX)
        writer.name("routing_number")
        this.nullableStringAdapter.toJson(writer, value_.routingNumber)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
