/*
 * Converts AvailableClipcardsItem to and from a JSON object. fromJson walks the object's keys and
 * matches each one against options. It hands each value to one of five child adapters that are
 * fetched from Moshi once, at construction, and it records in the bit mask i which of the nine
 * properties were present. The mask then decides between the primary constructor and Kotlin's
 * default-argument constructor, which is cached in constructorRef. toJson writes all nine names in
 * a fixed order through the same child adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class AvailableClipcardsItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailableClipcardsItem>() {
    /**
     * The order of keys here fixes the index that selectName returns, so index n in fromJson and
     * mask bit 1 shl n both refer to the n-th key. Reordering or inserting a key means changing
     * the when branches and the mask constants together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "productId",
            "name",
            "normalPrice",
            "price",
            "clips",
            "validPeriodLength",
            "validPeriodLengthUnit",
            "productGroups",
            "description",
        )

    /**
     * The last argument is the property name Moshi puts in its error message if this adapter
     * lookup fails. Each child adapter is reused for every read and write.
     */
    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
        moshi.adapter(
            ProductId::class.java,
            emptySet(),
            "productId",
        )

    /**
     * Shared by name, validPeriodLengthUnit and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * javaObjectType asks for boxed java.lang.Double so that a JSON null can be read. The same
     * adapter serves normalPrice and price.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "normalPrice",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "clips",
        )

    /**
     * Built as the parameterized type List<ProductGroup>, so each element is decoded by Moshi's
     * adapter for ProductGroup.
     */
    private val nullableListOfProductGroupAdapter: JsonAdapter<List<ProductGroup>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductGroup::class.java,
            ),
            emptySet(),
            "productGroups",
        )

    @Volatile
    private var constructorRef: Constructor<AvailableClipcardsItem>? = null

    override fun fromJson(reader: JsonReader): AvailableClipcardsItem {
        reader.beginObject()
        // Starts with all 32 bits set. Bit n is cleared when key n of options is read, so a bit
        // that is still set means that property was absent and takes its default.
        var i = -1
        var productId: ProductId? = null
        var name: String? = null
        var normalPrice: Double? = null
        var price: Double? = null
        var clips: Int? = null
        var validPeriodLength: Int? = null
        var validPeriodLengthUnit: String? = null
        var productGroups: List<ProductGroup>? = null
        var description: String? = null
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are skipped so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null gives null and still clears the bit. If a key repeats,
                    // the later value overwrites the earlier one.
                    productId = nullableProductIdAdapter.fromJson(reader)
                    i = i and 0x00000001.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    i = i and 0x00000002.inv()
                }

                2 -> {
                    normalPrice = nullableDoubleAdapter.fromJson(reader)
                    i = i and 0x00000004.inv()
                }

                3 -> {
                    price = nullableDoubleAdapter.fromJson(reader)
                    i = i and 0x00000008.inv()
                }

                4 -> {
                    clips = nullableIntAdapter.fromJson(reader)
                    i = i and 0x00000010.inv()
                }

                5 -> {
                    validPeriodLength = nullableIntAdapter.fromJson(reader)
                    i = i and 0x00000020.inv()
                }

                6 -> {
                    validPeriodLengthUnit = nullableStringAdapter.fromJson(reader)
                    i = i and 0x00000040.inv()
                }

                7 -> {
                    productGroups = nullableListOfProductGroupAdapter.fromJson(reader)
                    i = i and 0x00000080.inv()
                }

                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    i = i and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning all nine keys were seen. For
        // example, an object with only name and price clears bits 1 and 3, giving 0xfffffff5, so
        // the else branch runs.
        return if (i == 0xfffffe00.toInt()) {
            AvailableClipcardsItem(
                productId = productId,
                name = name,
                normalPrice = normalPrice,
                price = price,
                clips = clips,
                validPeriodLength = validPeriodLength,
                validPeriodLengthUnit = validPeriodLengthUnit,
                productGroups = productGroups,
                description = description,
            )
        } else {
            // Kotlin's synthetic constructor takes the nine properties, then the int mask, then a
            // DefaultConstructorMarker. List::class.java stands for List<ProductGroup> after
            // erasure.
            val localConstructor = this.constructorRef
                ?: AvailableClipcardsItem::class.java.getDeclaredConstructor(
                    ProductId::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Each set bit in i makes the constructor use that property's default instead of the
            // value passed. Every default here is null, so the result matches the
            // primary-constructor path. The trailing null fills the marker slot.
            localConstructor.newInstance(
                    productId,
                    name,
                    normalPrice,
                    price,
                    clips,
                    validPeriodLength,
                    validPeriodLengthUnit,
                    productGroups,
                    description,
                    i,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AvailableClipcardsItem?,
    ) {
        // Callers that need to write null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether null members reach the output
        // depends on the writer's serializeNulls setting.
        writer.name("productId")
        nullableProductIdAdapter.toJson(writer, value_.productId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("normalPrice")
        nullableDoubleAdapter.toJson(writer, value_.normalPrice)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("clips")
        nullableIntAdapter.toJson(writer, value_.clips)
        writer.name("validPeriodLength")
        nullableIntAdapter.toJson(writer, value_.validPeriodLength)
        writer.name("validPeriodLengthUnit")
        nullableStringAdapter.toJson(writer, value_.validPeriodLengthUnit)
        writer.name("productGroups")
        nullableListOfProductGroupAdapter.toJson(writer, value_.productGroups)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AvailableClipcardsItem").append(')')
        }
}
