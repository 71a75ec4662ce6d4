/*
 * Converts between JSON and GetPaymentMethodsResult by streaming one object. fromJson matches each
 * key against a fixed option table and hands the value to a list adapter obtained from Moshi for
 * that element type. It builds the result only after the closing brace, once the required lists
 * are known to be present. toJson writes the three keys in a fixed order through the same
 * adapters. The constructor creates the three delegate adapters once, and every call reuses them.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetPaymentMethodsResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetPaymentMethodsResult>() {

    /**
     * selectName returns 0, 1 or 2 by position in this table, and the when branches in fromJson
     * rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("groups", "paymentMethods", "storedPaymentMethods")

    private val listOfGroupAdapter: JsonAdapter<List<GetPaymentMethodsResult.Group>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GetPaymentMethodsResult.Group::class.java
            ), emptySet(),
            "groups"
        )

    private val listOfPaymentMethodAdapter: JsonAdapter<List<GetPaymentMethodsResult.PaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GetPaymentMethodsResult.PaymentMethod::class.java
            ), emptySet(),
            "paymentMethods"
        )

    /**
     * The nullable type lets a JSON null for storedPaymentMethods come back as null instead of
     * being rejected.
     */
    private val nullableListOfStoredPaymentMethodAdapter: JsonAdapter<List<GetPaymentMethodsResult.StoredPaymentMethod>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GetPaymentMethodsResult.StoredPaymentMethod::class.java
            ), emptySet(),
            "storedPaymentMethods"
        )

    override fun fromJson(reader: JsonReader): GetPaymentMethodsResult {
        var groups: List<GetPaymentMethodsResult.Group>? = null
        var paymentMethods: List<GetPaymentMethodsResult.PaymentMethod>? = null
        var storedPaymentMethods: List<GetPaymentMethodsResult.StoredPaymentMethod>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull. An absent key is a
                // separate case, caught only after the loop.
                0 ->
                    groups = listOfGroupAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "groups", "groups", reader
                    )
                1 ->
                    paymentMethods =
                        listOfPaymentMethodAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "paymentMethods", "paymentMethods", reader
                        )
                // There is no null check here, so both an explicit null and an absent key leave
                // storedPaymentMethods null.
                2 ->
                    storedPaymentMethods = nullableListOfStoredPaymentMethodAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Duplicate keys are not rejected, and a later value overwrites an earlier one. For
        // example, {"paymentMethods":[]} with no groups key throws missingProperty for groups.
        return GetPaymentMethodsResult(
            groups = groups ?: throw missingProperty("groups", "groups", reader),
            paymentMethods = paymentMethods
                ?: throw missingProperty("paymentMethods", "paymentMethods", reader),
            storedPaymentMethods = storedPaymentMethods
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPaymentMethodsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("groups")
        listOfGroupAdapter.toJson(writer, value.groups)
        writer.name("paymentMethods")
        listOfPaymentMethodAdapter.toJson(writer, value.paymentMethods)
        // The key is always emitted. When the list is null, the delegate writes a JSON null rather
        // than dropping the key.
        writer.name("storedPaymentMethods")
        nullableListOfStoredPaymentMethodAdapter.toJson(writer, value.storedPaymentMethods)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetPaymentMethodsResult)"
    }
}
