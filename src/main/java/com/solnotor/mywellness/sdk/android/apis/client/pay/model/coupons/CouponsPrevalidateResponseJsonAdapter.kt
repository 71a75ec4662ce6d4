/*
 * Converts CouponsPrevalidateResponse to and from JSON with Moshi, using one delegate adapter per
 * property taken from the given Moshi. fromJson walks the object's names, hands each known value
 * to its delegate and records in a bit mask which keys appeared. It then calls the plain
 * constructor, or Kotlin's synthetic defaults constructor (found by reflection and cached) when a
 * key was absent. toJson writes all four names in a fixed order through the same delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponsPrevalidateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponsPrevalidateResponse>() {

    /**
     * selectName returns each name's index in this list, so the order must match the when branches
     * and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "isZeroDecimal",
            "currency",
            "totalDiscountDetails",
            "coupon")

    /**
     * The boxed Boolean type lets a JSON null become a Kotlin null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isZeroDecimal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "currency")

    private val nullableTotalDiscountDetailsAdapter:
            JsonAdapter<TotalDiscountDetails?> =
            moshi.adapter(TotalDiscountDetails::class.java,
            emptySet(), "totalDiscountDetails")

    private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java,
            emptySet(), "coupon")

    @Volatile
    private var constructorRef: Constructor<CouponsPrevalidateResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CouponsPrevalidateResponse)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CouponsPrevalidateResponse {
        var isZeroDecimal: Boolean? = null

        var currency: String? = null

        var totalDiscountDetails: TotalDiscountDetails? = null

        var coupon: Coupon? = null

        // Starts with every bit set. Each key that is read clears its bit, from isZeroDecimal at
        // bit 0 to coupon at bit 3, and a key given as JSON null still clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isZeroDecimal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    totalDiscountDetails = nullableTotalDiscountDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    coupon = nullableCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were present. If only currency
        // appears, the mask is -1 and not 2, which is -3, so the reflective path runs and the
        // other three take their null defaults.
        return if (mask0 == -16) {
            CouponsPrevalidateResponse(
                    isZeroDecimal,
                    currency,
                    totalDiscountDetails,
                    coupon
            )
        } else {
            val localConstructor: Constructor<CouponsPrevalidateResponse> =
                    this.constructorRef ?:
                    CouponsPrevalidateResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                            String::class.java, TotalDiscountDetails::class.java,
                            Coupon::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the synthetic constructor which parameters to default, and
            // the trailing null fills its DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    isZeroDecimal,
                    currency,
                    totalDiscountDetails,
                    coupon,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponsPrevalidateResponse?) {
        // Null values are rejected here, so callers must wrap the adapter with nullSafe() to write
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isZeroDecimal")
        nullableBooleanAdapter.toJson(writer, value_.isZeroDecimal)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("totalDiscountDetails")
        nullableTotalDiscountDetailsAdapter.toJson(writer, value_.totalDiscountDetails)
        writer.name("coupon")
        nullableCouponAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }
}
