/*
 * Converts JSON objects to and from SubscriptionContractSummary by passing the nested
 * subscriptionContractSummary value to a SubscriptionDetail adapter obtained from Moshi. fromJson
 * skips other members and clears mask bit 0 when the member is read. A complete object takes the
 * plain constructor. An object without the member goes through a default-argument constructor
 * found by reflection once and kept in constructorRef. toJson writes the single member and
 * delegates its contents to the same nested adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionContractSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContractSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptionContractSummary"
    )

    /**
     * The whole nested object is parsed and written by this delegate, so its shape is defined by
     * whatever adapter Moshi provides for SubscriptionDetail.
     */
    private val nullableSubscriptionDetailAdapter: JsonAdapter<SubscriptionDetail?> =
        moshi.adapter<SubscriptionDetail?>(
            SubscriptionDetail::class.java, emptySet(), "subscriptionContractSummary"
        )

    @Volatile
    private var constructorRef: Constructor<SubscriptionContractSummary>? = null

    override fun fromJson(reader: JsonReader): SubscriptionContractSummary {
        var subscriptionContractSummary: SubscriptionDetail? = null
        // Bit 0 tracks the single property; it ends as -2 when the member was read and stays -1
        // when it was not.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // skipValue consumes a complete nested value, so an unknown object or array
                    // member is skipped in full.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null yields null here and still clears the bit, so it is treated as
                    // present.
                    subscriptionContractSummary =
                        this.nullableSubscriptionDetailAdapter.fromJson(reader)

                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // Every field was present, so no default value is needed
        if (mask0 == -2) {
            return SubscriptionContractSummary(
                subscriptionContractSummary = subscriptionContractSummary
            )
        }

        // At this point mask0 is -1, and its set bit 0 tells the default-argument constructor to
        // use the declared default null.
        var localConstructor = constructorRef

        if (localConstructor == null) {
            // The lookup must list SubscriptionDetail, then the int mask, then the marker type, in
            // that order, matching the newInstance call below.
            localConstructor = SubscriptionContractSummary::class.java.getDeclaredConstructor(
                SubscriptionDetail::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Stored in a volatile field without locking; a concurrent first call may repeat the
            // lookup.
            this.constructorRef = localConstructor
        }

        val localInstance =
            localConstructor!!.newInstance(subscriptionContractSummary, mask0, null)

        return localInstance
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContractSummary?) {
        if (value_ == null) {
            // A Kotlin null is rejected instead of written; wrapping with nullSafe handles null
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subscriptionContractSummary")
        this.nullableSubscriptionDetailAdapter.toJson(
            writer, value_.subscriptionContractSummary
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact result length: 21 prefix characters, 27 for the class name and 1 for the
        // closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("SubscriptionContractSummary")
            append(')')
        }
    }
}
