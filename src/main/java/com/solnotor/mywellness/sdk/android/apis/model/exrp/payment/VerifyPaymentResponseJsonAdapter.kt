/*
 * Parses and writes VerifyPaymentResponse as JSON. fromJson reads each known key into a nullable
 * local and skips unknown ones. It then requires the three non-null strings, while authResponse
 * and resultCode accept null or absence. Because additionalData has a Kotlin default, mask0
 * records whether that key was seen. If it was, the primary constructor is called directly;
 * otherwise a constructor that applies the default is looked up by reflection, cached in
 * constructorRef and invoked with the mask. toJson writes all six keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyPaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPaymentResponse>() {
  /**
   * Volatile makes a constructor cached on one thread visible to others; if two threads race, both
   * look it up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<VerifyPaymentResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("authResponse", "resultCode",
      "merchantReference", "pspReference", "paymentMethod", "additionalData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authResponse")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "merchantReference")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additionalData")

  override fun fromJson(reader: JsonReader): VerifyPaymentResponse {
    // Each bit marks a parameter that was not read and keeps its default value
    var mask0 = -1
    var authResponse: String? = null
    var resultCode: String? = null
    var merchantReference: String? = null
    var pspReference: String? = null
    var paymentMethod: String? = null
    var additionalData: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave authResponse null, and neither raises an error;
        // resultCode below behaves the same way.
        0 -> authResponse = nullableStringAdapter.fromJson(reader)
        1 -> resultCode = nullableStringAdapter.fromJson(reader)
        // Unlike the two fields above, a JSON null for any of these three strings throws at once.
        2 -> merchantReference = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("merchantReference", "merchantReference", reader)
        3 -> pspReference = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pspReference", "pspReference", reader)
        4 -> paymentMethod = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
        5 -> {
          additionalData = nullableMapOfStringStringAdapter.fromJson(reader)
          // -1 is all bits set, and clearing bit 5 (the sixth parameter, additionalData) gives -1
          // & ~(1 shl 5) = -33, which tells the defaults constructor to use the value read, even a
          // null one.
          mask0 = -33
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because only one parameter has a default, mask0 can only be -1 or -33 at this point.
    if (mask0 == -33) {
      // All parameters with defaults are set, invoke the constructor directly
      return VerifyPaymentResponse(
          authResponse = authResponse,
          resultCode = resultCode,
          merchantReference = merchantReference ?:
              throw Util.missingProperty("merchantReference", "merchantReference", reader),
          pspReference = pspReference ?: throw Util.missingProperty("pspReference", "pspReference",
              reader),
          paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
              "paymentMethod", reader),
          additionalData = additionalData
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<VerifyPaymentResponse> = this.constructorRef
        ?: VerifyPaymentResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is looked up only on the first parse that lacks additionalData; later
        // parses reuse the cached instance.
        this.constructorRef = it }
    // Required-field checks run here as well, so a missing key raises the same missing-property
    // error on both paths. mask0 is still -1, so the constructor substitutes the declared default
    // for additionalData. The final null fills the marker parameter that the lookup above includes
    // in the signature.
    return localConstructor.newInstance(
        authResponse,
        resultCode,
        merchantReference ?: throw Util.missingProperty("merchantReference", "merchantReference",
            reader),
        pspReference ?: throw Util.missingProperty("pspReference", "pspReference", reader),
        paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
        additionalData,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPaymentResponse?) {
    // A null argument is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authResponse")
    nullableStringAdapter.toJson(writer, value_.authResponse)
    writer.name("resultCode")
    nullableStringAdapter.toJson(writer, value_.resultCode)
    writer.name("merchantReference")
    stringAdapter.toJson(writer, value_.merchantReference)
    writer.name("pspReference")
    stringAdapter.toJson(writer, value_.pspReference)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    // The key is written on every call even when its value is null; whether that null appears in
    // the output depends on the writer's null-serialization setting.
    writer.name("additionalData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.additionalData)
    writer.endObject()
  }

  /**
   * 43 is the label's length: 21 for the prefix, 21 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerifyPaymentResponse").append(')') }
}
