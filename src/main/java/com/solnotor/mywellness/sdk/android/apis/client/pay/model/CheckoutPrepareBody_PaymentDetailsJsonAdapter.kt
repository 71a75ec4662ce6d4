/*
 * Converts the payment block of a checkout-prepare body between JSON and PaymentDetails. It has
 * seven fields: five nullable strings, a nullable Boolean and a mode string that must not be null.
 * fromJson reads keys in any order and clears one mask0 bit per key read. A complete set goes to
 * the plain constructor; otherwise mask0 goes to a cached reflective defaults constructor. toJson
 * always emits all seven keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody.PaymentDetails
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class CheckoutPrepareBody_PaymentDetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentDetails>() {
    public override fun toString(): String = buildString(56) {
                append("GeneratedJsonAdapter(").append("CheckoutPrepareBody.PaymentDetails")
                .append(')') }

    /**
     * The indexes 0 to 6 returned by selectName follow this order and line up with bits 0x01 to
     * 0x40 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method", "paymentMethodId",
            "linkType", "currency", "notes", "futureUsage", "mode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "method")

    /**
     * The boxed Boolean type allows null. It is also the type passed to getDeclaredConstructor, so
     * the reflected signature matches.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "futureUsage")

    /**
     * Only mode uses a non-null adapter. An explicit JSON null for mode fails, while a null for
     * any other field is stored as is.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mode")

    @Volatile
    private var constructorRef: Constructor<PaymentDetails>? = null

    public override fun fromJson(reader: JsonReader): PaymentDetails {
        var method: String? = null
        var paymentMethodId: String? = null
        var linkType: String? = null
        var currency: String? = null
        var notes: String? = null
        var futureUsage: Boolean? = null
        var mode: String? = null
        // Each field owns one bit, from method at 0x01 to mode at 0x40. A cleared bit means the
        // JSON value is used; a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    paymentMethodId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    linkType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008).inv()
                }
                4 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010).inv()
                }
                5 -> {
                    futureUsage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000020).inv()
                }
                6 -> {
                    // When mode is absent, bit 6 stays set and mode stays null for the defaults
                    // constructor to replace. When it is present but null, parsing stops here with
                    // a JsonDataException.
                    mode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and (0x00000040).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has the low seven bits cleared, so all keys were read and the cast of mode
        // cannot fail. Example: {"method":"card","mode":"m"} gives mask0 0xffffffbe, so the
        // reflective branch runs.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentDetails(
                method = method,
                paymentMethodId = paymentMethodId,
                linkType = linkType,
                currency = currency,
                notes = notes,
                futureUsage = futureUsage,
                mode = mode as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PaymentDetails> = this.constructorRef ?:
                    PaymentDetails::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The arguments follow the parameter types looked up above: the seven fields, then
            // mask0, then null for the marker.
            localConstructor.newInstance(
                method,
                paymentMethodId,
                linkType,
                currency,
                notes,
                futureUsage,
                mode,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PaymentDetails?) {
        // A null value is refused. Wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("paymentMethodId")
        nullableStringAdapter.toJson(writer, value_.paymentMethodId)
        writer.name("linkType")
        nullableStringAdapter.toJson(writer, value_.linkType)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("futureUsage")
        nullableBooleanAdapter.toJson(writer, value_.futureUsage)
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.endObject()
    }
}
