/*
 * Converts AvailableSubscriptionItem to and from JSON with Moshi. On construction it takes one
 * adapter per property type from the supplied Moshi instance. fromJson matches member names
 * against a fixed option list and records in a bitmask which members appeared. It then calls the
 * primary constructor if all fourteen appeared, or else a defaults-aware constructor that it finds
 * by reflection and caches. toJson writes every property in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * ```
 * data class AvailableSubscriptionItem(
 *     val productId: ProductId? = null,
 *     val name: String = "",
 *     val bindingPeriodLength: Int? = null,
 *     val creationNormalPrice: Double? = null,
 *     val creationPrice: Double? = null,
 *     val creationSponseredAmount: Double? = null,
 *     val periodPrice: Double? = null,
 *     val periodNormalPrice: Double? = null,
 *     val periodLength: Int? = null,
 *     val periodSponseredAmount: Double? = null,
 *     val periodUnit: String? = null,
 *     val proRataPrice: Double? = null,
 *     val proRataSponsoredAmount: Double? = null,
 *     val product: ProductItem? = null
 * )
 * ```
 *
 */
public class AvailableSubscriptionItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvailableSubscriptionItem>() {
    /**
     * selectName returns a name's position in this list, and fromJson ties position i both to a
     * when branch and to mask bit 1 shl i, so adding, removing or reordering names must change
     * both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name",
            "bindingPeriodLength", "creationNormalPrice", "creationPrice",
            "creationSponseredAmount", "periodPrice", "periodNormalPrice", "periodLength",
            "periodSponseredAmount", "periodUnit", "proRataPrice", "proRataSponsoredAmount",
            "product")

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
            moshi.adapter(ProductId::class.java, emptySet(), "productId")

    /**
     * Used only for name; because that property is non-null, fromJson turns a JSON null here into
     * an error through Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by both Int properties, bindingPeriodLength and periodLength; the boxed type lets a
     * JSON null become a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "bindingPeriodLength")

    /**
     * One adapter serves all eight Double properties; the name passed here is only the first of
     * them.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "creationNormalPrice")

    /**
     * Kept apart from stringAdapter because periodUnit accepts null while name does not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "periodUnit")

    private val nullableProductItemAdapter: JsonAdapter<ProductItem?> =
            moshi.adapter(ProductItem::class.java, emptySet(), "product")

    /**
     * The reflective constructor lookup is costly, so the first partial object caches the result
     * here. Volatile makes the stored reference visible across threads, and two threads racing on
     * the first lookup each just store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AvailableSubscriptionItem>? = null

    /**
     * Reads one JSON object. A present member overwrites its local, and a repeated member keeps
     * its last value. A missing member leaves its local null until the constructor picks the
     * property default.
     */
    public override fun fromJson(reader: JsonReader): AvailableSubscriptionItem {
        var productId: ProductId? = null
        var name: String? = null
        var bindingPeriodLength: Int? = null
        var creationNormalPrice: Double? = null
        var creationPrice: Double? = null
        var creationSponseredAmount: Double? = null
        var periodPrice: Double? = null
        var periodNormalPrice: Double? = null
        var periodLength: Int? = null
        var periodSponseredAmount: Double? = null
        var periodUnit: String? = null
        var proRataPrice: Double? = null
        var proRataSponsoredAmount: Double? = null
        var product: ProductItem? = null
        // Every bit starts set, which means "use the default"; bit i is cleared when member i is
        // read, even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableProductIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // An explicit null for name raises a JsonDataException, whereas a missing name
                    // member defaults to an empty string.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    bindingPeriodLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    creationNormalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    creationPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    creationSponseredAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    periodPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    periodNormalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    periodLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    periodSponseredAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    periodUnit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    proRataPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    proRataSponsoredAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    product = nullableProductItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                -1 -> {
                    // For an unknown member, both the name and the value must be consumed so that
                    // the reader stops at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fourteen properties were present: call the primary constructor directly
        if (mask0 == 0xffffc000.toInt()) {
            // The cast cannot fail, because bit 1 is clear only when case 1 ran, and that case
            // throws rather than leave name null.
            return AvailableSubscriptionItem(
                productId = productId,
                name = name as String,
                bindingPeriodLength = bindingPeriodLength,
                creationNormalPrice = creationNormalPrice,
                creationPrice = creationPrice,
                creationSponseredAmount = creationSponseredAmount,
                periodPrice = periodPrice,
                periodNormalPrice = periodNormalPrice,
                periodLength = periodLength,
                periodSponseredAmount = periodSponseredAmount,
                periodUnit = periodUnit,
                proRataPrice = proRataPrice,
                proRataSponsoredAmount = proRataSponsoredAmount,
                product = product
            )
        } else {
            // The signature is the fourteen property types followed by an Int mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER, the form Kotlin gives a constructor with default
            // arguments. It must match AvailableSubscriptionItem exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvailableSubscriptionItem> =
                this.constructorRef ?:
                    AvailableSubscriptionItem::class.java.getDeclaredConstructor(ProductId::class.java,
                    String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    Double::class.javaObjectType, ProductItem::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A set bit in mask0 makes this constructor ignore the passed value and use the
            // declared default. With the example mask, name and periodPrice are kept and the other
            // twelve properties get their defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                productId,
                name,
                bindingPeriodLength,
                creationNormalPrice,
                creationPrice,
                creationSponseredAmount,
                periodPrice,
                periodNormalPrice,
                periodLength,
                periodSponseredAmount,
                periodUnit,
                proRataPrice,
                proRataSponsoredAmount,
                product,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all fourteen members in options order every time; for a null property, whether the
     * member appears depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: AvailableSubscriptionItem?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        nullableProductIdAdapter.toJson(writer, value.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bindingPeriodLength")
        nullableIntAdapter.toJson(writer, value.bindingPeriodLength)
        writer.name("creationNormalPrice")
        nullableDoubleAdapter.toJson(writer, value.creationNormalPrice)
        writer.name("creationPrice")
        nullableDoubleAdapter.toJson(writer, value.creationPrice)
        writer.name("creationSponseredAmount")
        nullableDoubleAdapter.toJson(writer, value.creationSponseredAmount)
        writer.name("periodPrice")
        nullableDoubleAdapter.toJson(writer, value.periodPrice)
        writer.name("periodNormalPrice")
        nullableDoubleAdapter.toJson(writer, value.periodNormalPrice)
        writer.name("periodLength")
        nullableIntAdapter.toJson(writer, value.periodLength)
        writer.name("periodSponseredAmount")
        nullableDoubleAdapter.toJson(writer, value.periodSponseredAmount)
        writer.name("periodUnit")
        nullableStringAdapter.toJson(writer, value.periodUnit)
        writer.name("proRataPrice")
        nullableDoubleAdapter.toJson(writer, value.proRataPrice)
        writer.name("proRataSponsoredAmount")
        nullableDoubleAdapter.toJson(writer, value.proRataSponsoredAmount)
        writer.name("product")
        nullableProductItemAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the resulting text, so the builder never grows.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AvailableSubscriptionItem").append(')')
    }
}
