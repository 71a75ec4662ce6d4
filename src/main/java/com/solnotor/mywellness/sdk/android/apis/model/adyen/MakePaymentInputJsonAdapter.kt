/*
 * Converts MakePaymentInput to and from JSON objects with Moshi, handing each property to a
 * sub-adapter built once from the Moshi instance. Reading collects the six properties into locals.
 * It then builds the object with the public constructor, or, when enableRecurring was absent, with
 * Kotlin's synthetic defaults constructor, which it finds by reflection and caches. Writing emits
 * all six properties in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MakePaymentInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MakePaymentInput>() {
  /**
   * The indexes 0 to 5 returned by selectName follow this order, and bit 5 of the mask in fromJson
   * matches the last entry.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "reference",
      "paymentMethod", "returnUrl", "merchantAccount", "enableRecurring")

  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(),
      "amount")

  /**
   * Reused for reference, returnUrl and merchantAccount alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  private val paymentAdapter: JsonAdapter<MakePaymentInput.Payment> =
      moshi.adapter(MakePaymentInput.Payment::class.java, emptySet(), "paymentMethod")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enableRecurring")

  /**
   * Cached after the first reflective lookup. Volatile makes the stored reference visible across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MakePaymentInput>? = null

  override fun fromJson(reader: JsonReader): MakePaymentInput {
    var amount: Amount? = null
    var reference: String? = null
    var paymentMethod: MakePaymentInput.Payment? = null
    var returnUrl: String? = null
    var merchantAccount: String? = null
    // Placeholder only: if the key is missing, the mask makes the constructor apply the declared
    // default of true instead of this false.
    var enableRecurring: Boolean = false
    // Every bit starts set, meaning "use the default". Reading enableRecurring clears bit 5
    // (0x20), which gives 0xffffffdf.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required property fails here at once, unlike a missing key,
        // which fails only after the whole object has been read.
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
            "reference", reader)
        2 -> paymentMethod = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
            "paymentMethod", reader)
        3 -> returnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl",
            "returnUrl", reader)
        4 -> merchantAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantAccount",
            "merchantAccount", reader)
        5 -> {
          enableRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableRecurring",
                "enableRecurring", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with enableRecurring false in the JSON, the mask is 0xffffffdf and the direct call
    // passes false. Without the key, the mask stays -1 and the reflective branch runs.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MakePaymentInput(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
          paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
          returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader),
          merchantAccount = merchantAccount ?: throw Util.missingProperty("merchantAccount", "merchantAccount",
              reader),
          enableRecurring = enableRecurring
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MakePaymentInput> = this.constructorRef ?: MakePaymentInput::class.java.getDeclaredConstructor(
          Amount::class.java, String::class.java, MakePaymentInput.Payment::class.java, String::class.java, String::class.java, Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the six values, the mask and a null marker. Missing required properties still throw
      // before the call.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          reference ?: throw Util.missingProperty("reference", "reference", reader),
          paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
          returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader),
          merchantAccount ?: throw Util.missingProperty("merchantAccount", "merchantAccount", reader),
          enableRecurring,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MakePaymentInput?) {
    // A null top-level value throws, so nullSafe() must wrap this adapter to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("reference")
    stringAdapter.toJson(writer, value.reference)
    writer.name("paymentMethod")
    paymentAdapter.toJson(writer, value.paymentMethod)
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value.returnUrl)
    writer.name("merchantAccount")
    stringAdapter.toJson(writer, value.merchantAccount)
    writer.name("enableRecurring")
    booleanAdapter.toJson(writer, value.enableRecurring)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MakePaymentInput").append(')')
  }
}
