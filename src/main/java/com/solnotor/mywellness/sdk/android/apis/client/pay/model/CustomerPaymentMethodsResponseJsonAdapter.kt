/*
 * Converts between CustomerPaymentMethodsResponse and a JSON object with "customer" and
 * "paymentMethods" keys. Reading collects both values in locals, skips any other key and builds
 * the response at the end. The list comes from a second adapter that is requested from Moshi for
 * List<CustomerPaymentMethod>. Writing always emits both keys in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomerPaymentMethodsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerPaymentMethodsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "paymentMethods")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "customer")

    /**
     * The list type is built with Types.newParameterizedType because List<CustomerPaymentMethod>
     * cannot be written as a plain class literal once generics are erased.
     */
    private val nullableListOfCustomerPaymentMethodAdapter:
            JsonAdapter<List<CustomerPaymentMethod>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CustomerPaymentMethod::class.java), emptySet(), "paymentMethods")

    /**
     * Capacity 52 is 21 prefix characters, plus the 30-character type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("CustomerPaymentMethodsResponse")
            .append(')') }

    override fun fromJson(reader: JsonReader): CustomerPaymentMethodsResponse {
        var customer: String? = null
        // Both locals start null, so an absent key yields a null property rather than an empty
        // list.
        var paymentMethods: List<CustomerPaymentMethod>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> customer = this.nullableStringAdapter.fromJson(reader)
                1 -> paymentMethods =
                        this.nullableListOfCustomerPaymentMethodAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerPaymentMethodsResponse(customer=customer, paymentMethods=paymentMethods)
    }

    override fun toJson(writer: JsonWriter, value_: CustomerPaymentMethodsResponse?) {
        // A null response throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        this.nullableStringAdapter.toJson(writer, value_.customer)
        writer.name("paymentMethods")
        this.nullableListOfCustomerPaymentMethodAdapter.toJson(writer, value_.paymentMethods)
        writer.endObject()
    }
}
