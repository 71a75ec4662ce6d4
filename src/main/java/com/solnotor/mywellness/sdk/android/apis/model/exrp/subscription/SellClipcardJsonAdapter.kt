/*
 * Reads and writes SellClipcard as a JSON object with three keys. fromJson decodes amount and
 * creditOnUserCashAccount through primitive adapters and rejects an explicit null for them. It
 * decodes productId through a nullable adapter and records in an int mask which keys appeared. A
 * complete object goes straight to the primary constructor; a partial one goes through the cached
 * synthetic defaults constructor together with that mask.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class SellClipcardJsonAdapter(moshi: Moshi) : JsonAdapter<SellClipcard>() {

    /**
     * Indexes 0..2 from selectName map to bits 1, 2 and 4 in fromJson, so this order must stay in
     * step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "creditOnUserCashAccount", "productId")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "creditOnUserCashAccount")

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
        moshi.adapter(ProductId::class.java, emptySet(), "productId")

    @Volatile
    private var constructorRef: Constructor<SellClipcard>? = null

    /**
     * 34 is 21 characters for "GeneratedJsonAdapter(" plus 12 for "SellClipcard" plus 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(").append("SellClipcard").append(')').toString()

    override fun fromJson(reader: JsonReader): SellClipcard {
        // The starting values 0.0 and false, not null, matter in the else branch. There
        // newInstance unboxes them into double and boolean parameters, and a null would make the
        // reflective call throw IllegalArgumentException.
        var amount: Double? = 0.0
        var creditOnUserCashAccount: Boolean? = false
        var productId: ProductId? = null

        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // ignora campi sconosciuti
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for amount ends the parse with a JsonDataException naming the
                    // property, instead of storing null.
                    amount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    creditOnUserCashAccount = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "creditOnUserCashAccount",
                            "creditOnUserCashAccount",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    // Only productId accepts an explicit null, and that null still counts as
                    // present for the mask.
                    productId = nullableProductIdAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0..2 cleared. Example: {"amount": 5.0} clears only bit 0 and gives
        // mask -2, so the defaults constructor fills creditOnUserCashAccount with false and
        // productId with null.
        return if (mask == -8) {
            // Tutti i campi presenti
            SellClipcard(
                amount!!,                 // non nullo
                creditOnUserCashAccount!!,// non nullo
                productId                 // nullable
            )
        } else {
            // Costruttore con marker di default per optional/nullable
            val constructor = constructorRef
                ?: SellClipcard::class.java.getDeclaredConstructor(
                    // Parametri NON-null dichiarati come primitivi -> double/boolean
                    java.lang.Double.TYPE,         // double
                    java.lang.Boolean.TYPE,        // boolean
                    // Parametri nullable -> wrapper/oggetti reali
                    ProductId::class.java,
                    // Maschera e marker di default di Moshi
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Set bits in mask make the constructor ignore the placeholder values passed for those
            // parameters and use the declared defaults.
            constructor.newInstance(
                amount,
                creditOnUserCashAccount,
                productId,
                mask,
                null
            )
        }
    }

    /**
     * Always writes all three names. amount and creditOnUserCashAccount can never be null on the
     * model, so only productId can produce a null value.
     */
    override fun toJson(writer: JsonWriter, value_: SellClipcard?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)

        writer.name("creditOnUserCashAccount")
        booleanAdapter.toJson(writer, value_.creditOnUserCashAccount)

        writer.name("productId")
        nullableProductIdAdapter.toJson(writer, value_.productId)

        writer.endObject()
    }
}
