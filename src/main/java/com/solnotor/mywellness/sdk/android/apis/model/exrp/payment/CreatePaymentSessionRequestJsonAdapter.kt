/*
 * Moshi adapter that reads and writes `CreatePaymentSessionRequest` as a JSON object. `fromJson`
 * loops over the object's names and stores each known value in a local variable. It records in a
 * bit mask which defaulted parameters were present, then builds the object through the primary
 * constructor or through the Kotlin defaults constructor. `toJson` writes all nine fields in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatePaymentSessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePaymentSessionRequest>() {
    /**
     * The order of these names sets the indexes that `selectName` returns, which the `when` in
     * `fromJson` matches by number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reference", "token", "channel", "returnUrl", "countryCode",
            "shopperReference", "merchantAccount", "amount", "blockedPaymentMethods")

    /**
     * One String adapter serves all seven String fields; the last argument only names the property
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "reference")

    private val paymentDataAmountAdapter: JsonAdapter<PaymentDataAmount> =
        moshi.adapter(PaymentDataAmount::class.java, emptySet(), "amount")

    /**
     * Nullable adapter, so a JSON null for `blockedPaymentMethods` is accepted and no error is
     * thrown.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "blockedPaymentMethods")

    @Volatile
    private var constructorRef: Constructor<CreatePaymentSessionRequest>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CreatePaymentSessionRequest").append(')')
    }

    /**
     * Required String and amount fields that are null in the JSON throw `unexpectedNull` as they
     * are read. Required fields that are absent throw `missingProperty` only once the whole object
     * has been read.
     */
    override fun fromJson(reader: JsonReader): CreatePaymentSessionRequest {
        var reference: String? = null
        var token: String? = null
        var channel: String? = null
        var returnUrl: String? = null
        var countryCode: String? = null
        var shopperReference: String? = null
        var merchantAccount: String? = null
        var amount: PaymentDataAmount? = null
        var blockedPaymentMethods: Array<String>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in `options`, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> reference = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reference", "reference", reader)
                1 -> token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token", "token", reader)
                2 -> {
                    channel = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("channel", "channel", reader)
                    // Bit 2 matches `channel`'s position in the constructor: -1 and not 4 gives
                    // -5.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> returnUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("returnUrl", "returnUrl", reader)
                4 -> countryCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                5 -> shopperReference = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shopperReference", "shopperReference", reader)
                6 -> merchantAccount = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("merchantAccount", "merchantAccount", reader)
                7 -> amount = paymentDataAmountAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("amount", "amount", reader)
                8 -> {
                    // An explicit JSON null also clears bit 8, so the null is passed on as if
                    // read, not filled in as a default.
                    blockedPaymentMethods = nullableArrayOfStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional fields present gives -1 with bits 2 and 8 cleared, that is not 260, which
        // is -261. Only then can `channel` be cast to a non-null String, because its bit being
        // clear proves it was assigned. If `channel` alone is present the mask is -5, which does
        // not match, so the code takes the defaults constructor.
        if (mask == ((1 shl 2) or (1 shl 8)).inv()) {
            // All parameters with defaults are set, call the constructor directly.
            return CreatePaymentSessionRequest(
                reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                channel = channel as String,
                returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader),
                countryCode = countryCode ?:
                        throw Util.missingProperty("countryCode", "countryCode", reader),
                shopperReference = shopperReference ?:
                        throw Util.missingProperty("shopperReference", "shopperReference", reader),
                merchantAccount = merchantAccount ?:
                        throw Util.missingProperty("merchantAccount", "merchantAccount", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                blockedPaymentMethods = blockedPaymentMethods
            )
        }
        // Otherwise let the synthetic defaults constructor fill in the missing values.
        val localConstructor: Constructor<CreatePaymentSessionRequest> = this.constructorRef
            ?: CreatePaymentSessionRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, PaymentDataAmount::class.java,
                Array<String>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For each bit still set in `mask`, the defaults constructor ignores the passed value and
        // uses the declared default. So a missing `channel`, passed as null here, becomes
        // "Android". The trailing null fills the marker parameter that the constructor's signature
        // requires.
        return localConstructor.newInstance(
            reference ?: throw Util.missingProperty("reference", "reference", reader),
            token ?: throw Util.missingProperty("token", "token", reader),
            channel,
            returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader),
            countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            shopperReference ?:
                    throw Util.missingProperty("shopperReference", "shopperReference", reader),
            merchantAccount ?:
                    throw Util.missingProperty("merchantAccount", "merchantAccount", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            blockedPaymentMethods,
            mask,
            null
        )
    }

    /**
     * A null value is refused; `nullSafe()` must wrap the adapter to write one.
     * `blockedPaymentMethods` is always given a name and written through the nullable adapter,
     * even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: CreatePaymentSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("returnUrl")
        stringAdapter.toJson(writer, value_.returnUrl)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("shopperReference")
        stringAdapter.toJson(writer, value_.shopperReference)
        writer.name("merchantAccount")
        stringAdapter.toJson(writer, value_.merchantAccount)
        writer.name("amount")
        paymentDataAmountAdapter.toJson(writer, value_.amount)
        writer.name("blockedPaymentMethods")
        nullableArrayOfStringAdapter.toJson(writer, value_.blockedPaymentMethods)
        writer.endObject()
    }
}
