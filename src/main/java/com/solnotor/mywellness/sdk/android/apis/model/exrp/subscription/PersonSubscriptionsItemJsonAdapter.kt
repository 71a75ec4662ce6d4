/*
 * Converts PersonSubscriptionsItem to and from a JSON object by explicit per-key dispatch.
 * fromJson matches each key against a fixed name table and decodes its value with one of three
 * delegate adapters. It also clears a bit in an int mask that records which keys appeared. When
 * all fourteen keys are present it calls the primary constructor directly; otherwise it looks up
 * Kotlin's synthetic defaults constructor once, caches it and passes the mask so missing
 * properties take their declared defaults. toJson writes all fourteen names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem
import java.lang.reflect.Constructor

class PersonSubscriptionsItemJsonAdapter(moshi: Moshi) : JsonAdapter<PersonSubscriptionsItem>() {

    /**
     * Order matters: selectName returns the position of the matched key here, and fromJson ties
     * index n to bit 1 shl n. Inserting or reordering a name shifts both the when branch and the
     * mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptionId",
        "product",
        "bindingEndDate",
        "startDate",
        "endDate",
        "billedUntilDate",
        "personId",
        "paymentAgreementKey",
        "changeRestrictionEnabled",
        "freeDays",
        "price",
        "state",
        "subState",
        "windowOfOpportunity"
    )

    /**
     * One ProductId adapter is shared by subscriptionId, personId and paymentAgreementKey.
     */
    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
        moshi.adapter(ProductId::class.java, emptySet(), "subscriptionId")

    private val nullableProductItemAdapter: JsonAdapter<ProductItem?> =
        moshi.adapter(ProductItem::class.java, emptySet(), "product")

    /**
     * Shared by all ten string properties, not just bindingEndDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bindingEndDate")

    @Volatile
    private var constructorRef: Constructor<PersonSubscriptionsItem>? = null

    /**
     * Capacity 45 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 23 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(45).append("GeneratedJsonAdapter(").append("PersonSubscriptionsItem").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): PersonSubscriptionsItem {
        var subscriptionId: ProductId? = null
        var product: ProductItem? = null
        var bindingEndDate: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var billedUntilDate: String? = null
        var personId: ProductId? = null
        var paymentAgreementKey: ProductId? = null
        var changeRestrictionEnabled: String? = null
        var freeDays: String? = null
        var price: String? = null
        var state: String? = null
        var subState: String? = null
        var windowOfOpportunity: String? = null

        reader.beginObject()
        // Starts with every bit set. Bit n (1 shl n) stays set while key n has not been read, and
        // those set bits later tell the defaults constructor which parameters to fill in itself.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for names outside options; both name and value are
                    // skipped, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted here and still clears bit 0, so it counts
                    // as present. A repeated key overwrites the earlier value.
                    subscriptionId = nullableProductIdAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    product = nullableProductItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bindingEndDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    billedUntilDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    personId = nullableProductIdAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    paymentAgreementKey = nullableProductIdAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    changeRestrictionEnabled = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    freeDays = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    subState = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    windowOfOpportunity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()

        // -16384 is -1 with the low fourteen bits cleared, -(1 shl 14), meaning every key was
        // read. Example: a payload lacking only "price" leaves bit 1024 set, gives mask -15360 and
        // falls to the else branch.
        return if (mask == -16384) {
            PersonSubscriptionsItem(
                subscriptionId,
                product,
                bindingEndDate,
                startDate,
                endDate,
                billedUntilDate,
                personId,
                paymentAgreementKey,
                changeRestrictionEnabled,
                freeDays,
                price,
                state,
                subState,
                windowOfOpportunity
            )
        } else {
            // The parameter list must mirror the primary constructor in order and type, followed
            // by the int mask and the marker that select Kotlin's synthetic defaults constructor.
            // A property added to the data class needs a matching entry here and in newInstance.
            val constructor = constructorRef ?: PersonSubscriptionsItem::class.java.getDeclaredConstructor(
                ProductId::class.java,
                ProductItem::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ProductId::class.java,
                ProductId::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The trailing null fills the marker slot. Because every default in
            // PersonSubscriptionsItem is null, both branches yield the same values for absent
            // keys.
            constructor.newInstance(
                subscriptionId,
                product,
                bindingEndDate,
                startDate,
                endDate,
                billedUntilDate,
                personId,
                paymentAgreementKey,
                changeRestrictionEnabled,
                freeDays,
                price,
                state,
                subState,
                windowOfOpportunity,
                mask,
                null
            )
        }
    }

    /**
     * Emits every one of the fourteen names in options order, including those whose value is null.
     * Whether such names survive in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PersonSubscriptionsItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("subscriptionId")
        nullableProductIdAdapter.toJson(writer, value_.subscriptionId)
        writer.name("product")
        nullableProductItemAdapter.toJson(writer, value_.product)
        writer.name("bindingEndDate")
        nullableStringAdapter.toJson(writer, value_.bindingEndDate)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("billedUntilDate")
        nullableStringAdapter.toJson(writer, value_.billedUntilDate)
        writer.name("personId")
        nullableProductIdAdapter.toJson(writer, value_.personId)
        writer.name("paymentAgreementKey")
        nullableProductIdAdapter.toJson(writer, value_.paymentAgreementKey)
        writer.name("changeRestrictionEnabled")
        nullableStringAdapter.toJson(writer, value_.changeRestrictionEnabled)
        writer.name("freeDays")
        nullableStringAdapter.toJson(writer, value_.freeDays)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("subState")
        nullableStringAdapter.toJson(writer, value_.subState)
        writer.name("windowOfOpportunity")
        nullableStringAdapter.toJson(writer, value_.windowOfOpportunity)
        writer.endObject()
    }
}
