/*
 * Reads and writes PaymentMethodBody as a JSON object with two string fields. fromJson records in
 * a bit mask which fields were present. When both were seen it calls the primary constructor.
 * Otherwise it looks up the default-argument constructor by reflection once, caches it, and passes
 * the mask so missing fields take their defaults. toJson always writes both names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [PaymentMethodBody] with Moshi.
 */
public class PaymentMethodBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodBody>() {
  /**
   * Option indexes must match the when branches in fromJson: 0 is redirectSuccessUrl and 1 is
   * redirectCancelUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("redirectSuccessUrl",
      "redirectCancelUrl")

  /**
   * One non-nullable string adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "redirectSuccessUrl")

  /**
   * Volatile, so a constructor found on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentMethodBody>? = null

  public override fun fromJson(reader: JsonReader): PaymentMethodBody {
    var redirectSuccessUrl: String? = null
    var redirectCancelUrl: String? = null
    // One bit per parameter; a cleared bit means the value was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an error instead of falling back to the
          // default.
          redirectSuccessUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectSuccessUrl",
              "redirectSuccessUrl", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          redirectCancelUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectCancelUrl",
              "redirectCancelUrl", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1, with all bits set. Clearing bits 0 and 1 gives -4, so -4 means both
    // fields were read. If only the success URL was read, the mask is -2 and the default path
    // runs.
    if (mask0 == -4) {
      return PaymentMethodBody(
          redirectSuccessUrl = redirectSuccessUrl as String,
          redirectCancelUrl = redirectCancelUrl as String
      )
    } else {
      // Missing values fall back to the defaults through the synthetic default constructor.
      val localConstructor: Constructor<PaymentMethodBody> = this.constructorRef
          ?: PaymentMethodBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          redirectSuccessUrl,
          redirectCancelUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirectSuccessUrl")
    stringAdapter.toJson(writer, value_.redirectSuccessUrl)
    writer.name("redirectCancelUrl")
    stringAdapter.toJson(writer, value_.redirectCancelUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentMethodBody").append(')')
    }
}
