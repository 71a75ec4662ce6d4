/*
 * Converts CheckoutBody.Customer to and from a JSON object with the string keys name, email and
 * phone. fromJson accepts the keys in any order and clears one bit of a mask for each key it
 * finds. If all three keys arrived it calls the plain constructor; otherwise it uses the cached
 * reflective defaults constructor. toJson always writes all three keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER
 */
internal class CheckoutBody_CustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutBody.Customer>() {
  /**
   * selectName returns an index into this list, so 0, 1 and 2 in fromJson mean name, email and
   * phone; if this order changes, the branches must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Caches the defaults constructor after its first lookup; if two threads make the first call
   * together, each looks it up and stores the same result.
   */
  @Volatile
  private var constructorRef: Constructor<CheckoutBody.Customer>? = null

  override fun fromJson(reader: JsonReader): CheckoutBody.Customer {
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    // Starts with every bit set, and bits 0, 1 and 2 are cleared when name, email and phone are
    // read; a bit still set tells the defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected, not stored; a repeated key overwrites the earlier value and
          // clears the same bit again.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask = mask and (2.inv())
        }
        2 -> {
          phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
              reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, so all three keys were read; with only
    // name and phone the mask is 0xfffffffa, and fromJson takes the reflective path with bit 1
    // still set for email.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CheckoutBody.Customer(
          name = name!!,
          email = email!!,
          phone = phone!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CheckoutBody.Customer> =
          this.constructorRef ?: CheckoutBody.Customer::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          name,
          email,
          phone,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckoutBody.Customer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CheckoutBody.Customer").append(')')
  }
}
