/*
 * Converts CheckoutBody.Product to and from a JSON object holding a single non-null string id.
 * fromJson skips all other keys. When id is absent, it builds the object through a cached
 * reflective constructor that takes a defaults mask. toJson writes only id.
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
internal class CheckoutBody_ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutBody.Product>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<CheckoutBody.Product>? = null

  override fun fromJson(reader: JsonReader): CheckoutBody.Product {
    var id: String? = null
    // -1 means no parameter was supplied; reading id sets the mask to 0xfffffffe, with bit 0
    // cleared. Plain assignment gives the same result as masking because there is only one bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes each unknown key and its whole value, including any nested object, so the
          // next selectName starts at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CheckoutBody.Product(
          id = id!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CheckoutBody.Product> =
          this.constructorRef ?: CheckoutBody.Product::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Reached only when id was missing: id is passed as null with bit 0 still set, so the
      // defaults constructor decides the value of id.
      localConstructor.newInstance(
          id,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckoutBody.Product?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CheckoutBody.Product").append(')') }
}
