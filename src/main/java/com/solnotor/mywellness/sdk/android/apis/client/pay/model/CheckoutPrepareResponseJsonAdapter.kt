/*
 * Converts a CheckoutPrepareResponse to and from a JSON object with one "result" key, and hands
 * the nested value to Moshi's adapter for CheckoutPrepare. fromJson uses a bit mask to track
 * whether "result" appeared. If it did, the plain constructor is called. If not, the constructor
 * that takes defaults is found by reflection once, cached in constructorRef, and called with that
 * mask.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class CheckoutPrepareResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutPrepareResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableCheckoutPrepareAdapter: JsonAdapter<CheckoutPrepare?> =
      moshi.adapter(CheckoutPrepare::class.java, emptySet(), "result")

  /**
   * Volatile so that a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<CheckoutPrepareResponse>? = null

  override fun fromJson(reader: JsonReader): CheckoutPrepareResponse {
    var result: CheckoutPrepare? = null
    // All bits set means no parameter was read, and clearing bit 0 marks result as seen; for
    // example, {} keeps -1, while {"result":null} gives 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableCheckoutPrepareAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return CheckoutPrepareResponse(
          result
      )
    }
    val localConstructor: Constructor<CheckoutPrepareResponse> = this.constructorRef ?:
        CheckoutPrepareResponse::class.java.getDeclaredConstructor(
        CheckoutPrepare::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // Bit 0 is still set here, which tells Kotlin's defaults constructor to apply result's
    // declared default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        result,
        mask0,
     null)
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutPrepareResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableCheckoutPrepareAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CheckoutPrepareResponse").append(')') }
}
