/*
 * Converts UserPurchase to and from a JSON object with seven known keys. The constructor asks the
 * supplied Moshi for one adapter per value type, and each adapter is shared by every field of that
 * type. fromJson gathers values into locals in whatever key order arrives and builds the object
 * once the object closes. toJson writes all seven keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class UserPurchaseJsonAdapter(moshi: Moshi) : JsonAdapter<UserPurchase>() {
    /**
     * The position of each name in this list is the number selectName returns, and each case in
     * fromJson depends on it, so reordering or inserting a name means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seller", "receiptId",
            "originalTransactionId", "skuContentId", "isTrial", "startDate", "endDate")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "seller")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTrial")
    /**
     * This is requested at construction, so the given Moshi must be able to supply a Date adapter.
     * The same adapter serves both startDate and endDate.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "startDate")
    override fun fromJson(reader: JsonReader): UserPurchase {
        var seller: String? = null
        var receiptId: String? = null
        var originalTransactionId: String? = null
        var skuContentId: String? = null
        var isTrial: Boolean? = null
        var startDate: Date? = null
        var endDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its local null. A key that appears twice keeps
            // the last value read.
            when (reader.selectName(options)) {
                0 -> seller = nullableStringAdapter.fromJson(reader)
                1 -> receiptId = nullableStringAdapter.fromJson(reader)
                2 -> originalTransactionId = nullableStringAdapter.fromJson(reader)
                3 -> skuContentId = nullableStringAdapter.fromJson(reader)
                4 -> isTrial = nullableBooleanAdapter.fromJson(reader)
                5 -> startDate = nullableDateAdapter.fromJson(reader)
                6 -> endDate = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including any nested object or array,
                    // must be consumed so the next hasNext lands on the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserPurchase(
                seller = seller,
                receiptId = receiptId,
                originalTransactionId = originalTransactionId,
                skuContentId = skuContentId,
                isTrial = isTrial,
                startDate = startDate,
                endDate = endDate
        )
    }

    /**
     * All seven names are written even when a value is null. Whether a null entry appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserPurchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seller")
        nullableStringAdapter.toJson(writer, value_.seller)
        writer.name("receiptId")
        nullableStringAdapter.toJson(writer, value_.receiptId)
        writer.name("originalTransactionId")
        nullableStringAdapter.toJson(writer, value_.originalTransactionId)
        writer.name("skuContentId")
        nullableStringAdapter.toJson(writer, value_.skuContentId)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value_.isTrial)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 for the prefix, 12 for UserPurchase and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserPurchase").append(')')
    }
}
