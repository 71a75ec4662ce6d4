/*
 * Converts Checkout to and from a JSON object with the keys url, sessionId and connectedAccountId,
 * where url may be null and the other two may not. fromJson records which keys appeared in a bit
 * mask. It then calls the plain constructor when all three appeared, or otherwise a cached
 * reflective defaults constructor. toJson writes all three keys and passes a null url through the
 * nullable adapter instead of throwing.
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
internal class CheckoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Checkout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "sessionId",
      "connectedAccountId")

  /**
   * A separate nullable adapter lets an explicit null url through, while the non-null adapter
   * below is shared by sessionId and connectedAccountId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  @Volatile
  private var constructorRef: Constructor<Checkout>? = null

  override fun fromJson(reader: JsonReader): Checkout {
    var url: String? = null
    var sessionId: String? = null
    var connectedAccountId: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears bit 0, so "url": null gives a null url through the
          // direct constructor. An absent url leaves the bit set, and the defaults constructor
          // chooses its value.
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "sessionId", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          connectedAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "connectedAccountId", "connectedAccountId", reader)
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
    // With all three bits cleared the mask is 0xfffffff8; a body with sessionId and
    // connectedAccountId but no url leaves the mask at 0xfffffff9, so the reflective path is
    // taken.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Checkout(
          url = url,
          sessionId = sessionId!!,
          connectedAccountId = connectedAccountId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Checkout> =
          this.constructorRef ?: Checkout::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      localConstructor.newInstance(
          url,
          sessionId,
          connectedAccountId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Checkout?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value.sessionId)
    writer.name("connectedAccountId")
    stringAdapter.toJson(writer, value.connectedAccountId)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Checkout").append(')') }
}
