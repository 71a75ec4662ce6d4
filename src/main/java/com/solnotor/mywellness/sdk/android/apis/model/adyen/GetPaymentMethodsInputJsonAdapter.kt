/*
 * Reads and writes GetPaymentMethodsInput as a JSON object with Moshi, where merchantAccount,
 * countryCode and amount are required and channel has a default. fromJson gathers the fields into
 * nullable locals and records in the bit mask mask0 whether channel was supplied. After the object
 * closes, it calls the normal constructor or, when channel was absent, a reflective constructor
 * that applies the default. Amount values go through the Amount adapter, and all strings share one
 * String adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPaymentMethodsInputJsonAdapter(moshi: Moshi) : JsonAdapter<GetPaymentMethodsInput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("merchantAccount", "countryCode",
            "amount", "channel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            kotlin.collections.emptySet(), "merchantAccount")

    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter<Amount>(Amount::class.java,
            kotlin.collections.emptySet(), "amount")

    /**
     * Caches the reflective constructor lookup, and Volatile makes a stored value visible to other
     * threads. If two threads race, both only repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetPaymentMethodsInput>? = null

    override fun fromJson(reader: JsonReader): GetPaymentMethodsInput {
        var merchantAccount: String? = null
        var countryCode: String? = null
        var amount: Amount? = null
        var channel: String? = null
        // Every bit starts set, which means every defaultable parameter is still missing. Bit 3
        // stands for channel, the fourth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    merchantAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantAccount",
                            "merchantAccount", reader)
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                            "countryCode", reader)
                }
                2 -> {
                    amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                3 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                    // Clearing bit 3 marks channel as supplied, so -1 becomes -9.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -9 means channel was read, so the cast to String below cannot fail.
        if (mask0 == -9) {
            return GetPaymentMethodsInput(
                    merchantAccount = merchantAccount ?: throw Util.missingProperty("merchantAccount",
                            "merchantAccount", reader),
                    countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                    amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                    channel = channel as String
            )
        } else {
            // When channel is absent, mask0 stays -1. The extra Int and marker parameters select
            // the constructor that uses the default for each set bit, so the null passed for
            // channel becomes "Android".
            val localConstructor: Constructor<GetPaymentMethodsInput> = this.constructorRef ?:
                    GetPaymentMethodsInput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Amount::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Required fields are still checked before the call, and the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    merchantAccount ?: throw Util.missingProperty("merchantAccount", "merchantAccount", reader),
                    countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                    amount ?: throw Util.missingProperty("amount", "amount", reader),
                    channel,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPaymentMethodsInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantAccount")
        stringAdapter.toJson(writer, value_.merchantAccount)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        // Channel is always written, even when it holds the default, so a round trip keeps the
        // value.
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetPaymentMethodsInput").append(')')
    }
}
