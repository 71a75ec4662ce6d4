/*
 * Converts Coupon to and from JSON with Moshi across its six keys. Three delegate adapters,
 * resolved from the Moshi instance when this adapter is built, do the value work: one string
 * adapter is shared by id, name, description and amount, and there is one each for CouponType and
 * RedemptionPeriod. fromJson records arriving keys in a six-bit mask and builds the Coupon
 * directly when all six were read. Otherwise it uses a reflective default-arguments constructor
 * cached in constructorRef. toJson writes the six keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Coupon].
 */
class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
    /**
     * Looked up on the first incomplete read and then reused; its parameter list must mirror
     * Coupon's six properties plus the mask and the marker.
     */
    @Volatile
    private var constructorRef: Constructor<Coupon>? = null

    /**
     * Position in this list equals the when branch and the mask bit: id is bit 0 (1), and
     * redemptionPeriod is bit 5 (0x20).
     */
    private val options = JsonReader.Options.of(
        "id", "name", "description", "type", "amount", "redemptionPeriod"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableCouponTypeAdapter: JsonAdapter<CouponType?> =
        moshi.adapter(CouponType::class.java, emptySet(), "type")

    private val nullableRedemptionPeriodAdapter: JsonAdapter<RedemptionPeriod?> =
        moshi.adapter(RedemptionPeriod::class.java, emptySet(), "redemptionPeriod")

    override fun fromJson(reader: JsonReader): Coupon {
        reader.beginObject()
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var type: CouponType? = null
        var amount: String? = null
        var redemptionPeriod: RedemptionPeriod? = null

        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value; a JSON
            // null still clears the key's bit.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = nullableCouponTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    amount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    redemptionPeriod = nullableRedemptionPeriodAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown or unexpected field - skip it without crashing.
                    reader.skipName()
                    // skipName is needed because an unmatched selectName does not consume the
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present.
        if (mask0 == -64) {
            // Reached when all six bits are cleared: -1 with its low six bits cleared is -64.
            return Coupon(
                id = id,
                name = name,
                description = description,
                type = type,
                amount = amount,
                redemptionPeriod = redemptionPeriod
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<Coupon> = this.constructorRef
            ?: Coupon::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                CouponType::class.java,
                String::class.java,
                RedemptionPeriod::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: input with only id and type clears bits 0 and 3, giving mask0 -10; the set bits
        // 1, 2, 4 and 5 make name, description, amount and redemptionPeriod take their defaults.
        // The final null fills the marker slot.
        return localConstructor.newInstance(
            id, name, description, type, amount, redemptionPeriod, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Coupon?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written; null values become JSON null, which the writer drops unless
        // serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("type")
        nullableCouponTypeAdapter.toJson(writer, value.type)

        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)

        writer.name("redemptionPeriod")
        nullableRedemptionPeriodAdapter.toJson(writer, value.redemptionPeriod)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Coupon)"
}
