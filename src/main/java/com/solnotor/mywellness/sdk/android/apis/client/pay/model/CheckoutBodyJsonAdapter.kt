/*
 * Converts CheckoutBody to and from JSON using Moshi. The constructor asks the given Moshi
 * instance for one delegate adapter per field type, and fromJson and toJson pass each property
 * through those adapters. fromJson matches names by their position in options. It keeps values in
 * local variables and builds the object only after the closing brace, using empty strings for
 * redirect URLs that are absent. toJson calls name for all six properties in a fixed order and
 * hands null nested values to their delegate adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class CheckoutBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutBody>() {
    /**
     * selectName returns a name's index in this list, so the when branches 0 to 5 in fromJson
     * depend on this order; for example, "customer" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "product",
            "customer", "billingAddress", "redirectSuccessUrl", "redirectCancelUrl")

    /**
     * Uses Types.newParameterizedType so that Moshi looks up an adapter for List of Product rather
     * than for a raw List.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<CheckoutBody.Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CheckoutBody.Product::class.java),
            emptySet(), "products")

    private val nullableProductAdapter: JsonAdapter<CheckoutBody.Product?> =
        moshi.adapter(CheckoutBody.Product::class.java, emptySet(), "product")

    private val nullableCustomerAdapter: JsonAdapter<CheckoutBody.Customer?> =
        moshi.adapter(CheckoutBody.Customer::class.java, emptySet(), "customer")

    private val nullableBillingAddressAdapter: JsonAdapter<CheckoutBody.BillingAddress?> =
        moshi.adapter(CheckoutBody.BillingAddress::class.java, emptySet(), "billingAddress")

    /**
     * This one adapter serves both redirect URL fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "redirectSuccessUrl")

    override fun fromJson(reader: JsonReader): CheckoutBody {
        var products: List<CheckoutBody.Product>? = null
        var product: CheckoutBody.Product? = null
        var customer: CheckoutBody.Customer? = null
        var billingAddress: CheckoutBody.BillingAddress? = null
        // These locals are nullable so that a missing key stays null until construction, where the
        // redirect URLs fall back to an empty string.
        var redirectSuccessUrl: String? = null
        var redirectCancelUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    products = nullableListOfProductAdapter.fromJson(reader)
                }
                1 -> {
                    product = nullableProductAdapter.fromJson(reader)
                }
                2 -> {
                    customer = nullableCustomerAdapter.fromJson(reader)
                }
                3 -> {
                    billingAddress = nullableBillingAddressAdapter.fromJson(reader)
                }
                4 -> {
                    // An explicit JSON null for a redirect URL throws here, while a key that is
                    // missing falls back to an empty string in the constructor call below.
                    redirectSuccessUrl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("redirectSuccessUrl", "redirectSuccessUrl", reader)
                }
                5 -> {
                    redirectCancelUrl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("redirectCancelUrl", "redirectCancelUrl", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the value of an unknown key as well, including nested objects or
                    // arrays, so that the reader stays positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The four object fields may stay null, and only the two redirect URLs are given defaults
        // when absent.
        return CheckoutBody(
            products = products,
            product = product,
            customer = customer,
            billingAddress = billingAddress,
            redirectSuccessUrl = redirectSuccessUrl ?: "",
            redirectCancelUrl = redirectCancelUrl ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value_.products)
        writer.name("product")
        nullableProductAdapter.toJson(writer, value_.product)
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.name("billingAddress")
        nullableBillingAddressAdapter.toJson(writer, value_.billingAddress)
        writer.name("redirectSuccessUrl")
        stringAdapter.toJson(writer, value_.redirectSuccessUrl)
        writer.name("redirectCancelUrl")
        stringAdapter.toJson(writer, value_.redirectCancelUrl)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the output length: 21 characters for "GeneratedJsonAdapter(", 12
     * for "CheckoutBody" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CheckoutBody").append(')')
    }
}
