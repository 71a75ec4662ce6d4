/*
 * Reads and writes RedemptionPeriod as JSON, delegating each property to an adapter obtained from
 * Moshi. fromJson tracks which keys are present in a two-bit mask. It then picks the plain
 * constructor or a cached reflective defaults constructor, and toJson writes both names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedemptionPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedemptionPeriod>() {

    /**
     * selectName yields 0 for type and 1 for durationMonths, which must match the when branches
     * and the mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "durationMonths")

    private val nullableRedemptionPeriodTypeAdapter: JsonAdapter<RedemptionPeriodType?> =
        moshi.adapter(RedemptionPeriodType::class.java, emptySet(), "type")

    /**
     * The boxed Int lets a JSON null read as a null month count instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "durationMonths"
    )

    @Volatile
    private var constructorRef: Constructor<RedemptionPeriod>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RedemptionPeriod)"

    override fun fromJson(reader: JsonReader): RedemptionPeriod {
        var type: RedemptionPeriodType? = null
        var durationMonths: Int? = null
        // Every bit starts set. Reading type clears bit 0 and reading durationMonths clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both it and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableRedemptionPeriodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    durationMonths = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. With only type present the mask is -2, so the
        // reflective path runs and durationMonths gets its null default.
        return if (mask0 == -4) {
            RedemptionPeriod(
                type,
                durationMonths
            )
        } else {
            // The parameter list follows Kotlin's synthetic constructor: both properties, then the
            // int mask, then the DefaultConstructorMarker, which is passed as null.
            val localConstructor: Constructor<RedemptionPeriod> = this.constructorRef ?:
            RedemptionPeriod::class.java.getDeclaredConstructor(RedemptionPeriodType::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                type,
                durationMonths,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RedemptionPeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableRedemptionPeriodTypeAdapter.toJson(writer, value_.type)
        writer.name("durationMonths")
        nullableIntAdapter.toJson(writer, value_.durationMonths)
        writer.endObject()
    }
}
