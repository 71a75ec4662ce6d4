/*
 * Converts RequestOtpBody to and from a JSON object with the keys "ott" and "phoneNumber", using
 * one shared nullable String adapter for both. fromJson records in a bit mask which keys appeared.
 * If both appeared it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor by reflection, which is looked up once and cached in constructorRef. toJson always
 * writes both keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RequestOtpBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestOtpBody>() {
  /**
   * The key order fixes the indexes that selectName returns: 0 for "ott", 1 for "phoneNumber" and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ott", "phoneNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ott")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; if two threads
   * race, each looks it up and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<RequestOtpBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RequestOtpBody)"

  override fun fromJson(reader: JsonReader): RequestOtpBody {
    var ott: String? = null
    var phoneNumber: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ott = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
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
    // Clearing both bits leaves ...11111100, which is -4. With only "ott" present the mask is -2,
    // so the reflective path runs. A repeated key overwrites the value, and its bit stays cleared.
    if (mask0 == -4) {
      return RequestOtpBody(
          ott = ott,
          phoneNumber = phoneNumber
      )
    }
    // Missing properties are filled by the synthetic defaults constructor.
    val localConstructor: Constructor<RequestOtpBody> = this.constructorRef
        ?: RequestOtpBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(ott, phoneNumber, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RequestOtpBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ott")
    nullableStringAdapter.toJson(writer, value.ott)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }
}
