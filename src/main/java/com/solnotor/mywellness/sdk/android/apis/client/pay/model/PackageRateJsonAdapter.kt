/*
 * Maps PackageRate to and from a JSON object with ten keys, using one string adapter for the eight
 * string fields plus separate adapters for Duration and boxed Int, all fetched from Moshi at
 * construction. fromJson collects values into nullable locals keyed by their index in the options
 * table, then calls the constructor once the object is closed, so missing keys give null fields.
 * toJson writes every key in options order, the nested duration included, and throws on a null
 * PackageRate.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PackageRateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PackageRate>() {
    /**
     * The last two names match the property names directly, since those properties have no Json
     * annotation, and index order must stay aligned with fromJson's when branches, 0 through 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billingPeriodUnit",
 	  "billingPeriodValue",
 	  "currency",
 	  "duration",
 	  "inclusiveTax",
 	  "name",
 	  "tax",
 	  "total",
 	  "productPeriodValue",
 	  "productPeriodUnit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 	      emptySet(), "billingPeriodUnit")

    /**
     * Duration handling comes from whatever adapter Moshi resolves for that type, and if none
     * exists the lookup fails here at construction, not on the first parse.
     */
    private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
 	      emptySet(), "duration")

    /**
     * A boxed Integer, so a JSON null productPeriodValue is kept as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
 	      emptySet(), "productPeriodValue")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PackageRate").append(')') 
    }

    override fun fromJson(reader: JsonReader): PackageRate {
        var billingPeriodUnit: String? = null
        var billingPeriodValue: String? = null
        var currency: String? = null
        var duration: Duration? = null
        var inclusiveTax: String? = null
        var name: String? = null
        var tax: String? = null
        var total: String? = null
        var productPeriodValue: Int? = null
        var productPeriodUnit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, including differently cased names,
            // and those pairs are skipped whole, nested content and all.
            when (reader.selectName(options)) {
                0 -> billingPeriodUnit = nullableStringAdapter.fromJson(reader)
                1 -> billingPeriodValue = nullableStringAdapter.fromJson(reader)
                2 -> currency = nullableStringAdapter.fromJson(reader)
                3 -> duration = nullableDurationAdapter.fromJson(reader)
                4 -> inclusiveTax = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> tax = nullableStringAdapter.fromJson(reader)
                7 -> total = nullableStringAdapter.fromJson(reader)
                // productPeriodValue is the only integer field; its value must be a whole number
                // in Int range or the int adapter rejects it.
                8 -> productPeriodValue = nullableIntAdapter.fromJson(reader)
                9 -> productPeriodUnit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PackageRate(
 	      billingPeriodUnit = billingPeriodUnit,
 	      billingPeriodValue = billingPeriodValue,
 	      currency = currency,
 	      duration = duration,
 	      inclusiveTax = inclusiveTax,
 	      name = name,
 	      tax = tax,
 	      total = total,
 	      productPeriodValue = productPeriodValue,
 	      productPeriodUnit = productPeriodUnit
        )
    }

    override fun toJson(writer: JsonWriter, value: PackageRate?) {
        if (value == null) {
            // Nullable values need a nullSafe wrapper around this adapter; without one, passing
            // null ends here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billingPeriodUnit")
        nullableStringAdapter.toJson(writer, value.billingPeriodUnit)
        writer.name("billingPeriodValue")
        nullableStringAdapter.toJson(writer, value.billingPeriodValue)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value.duration)
        writer.name("inclusiveTax")
        nullableStringAdapter.toJson(writer, value.inclusiveTax)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("tax")
        nullableStringAdapter.toJson(writer, value.tax)
        writer.name("total")
        nullableStringAdapter.toJson(writer, value.total)
        writer.name("productPeriodValue")
        nullableIntAdapter.toJson(writer, value.productPeriodValue)
        writer.name("productPeriodUnit")
        nullableStringAdapter.toJson(writer, value.productPeriodUnit)
        writer.endObject()
    }
}
