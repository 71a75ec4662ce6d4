/*
 * Converts CustomPrivacyConsent to and from a JSON object with Moshi, reading and writing both
 * nullable strings through one shared String adapter. fromJson records in a bit mask which of the
 * two names appeared. If both appeared it calls the plain constructor; if either is missing it
 * uses the default-argument constructor, which is found by reflection once and then cached. toJson
 * always writes both names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [CustomPrivacyConsent]
 */
public class CustomPrivacyConsentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomPrivacyConsent>() {
  /**
   * selectName returns positions in this list, so index 0 means key and 1 means value, and the
   * order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extendedAttributeKey",
      "extendedAttributeValue")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<CustomPrivacyConsent>? = null

  /**
   * Capacity 42 is the exact length of GeneratedJsonAdapter(CustomPrivacyConsent): 21 + 20 + 1
   * characters.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CustomPrivacyConsent").append(')') }

  public override fun fromJson(reader: JsonReader): CustomPrivacyConsent {
    var key: String? = null
    var value: String? = null
    // Starts with all 32 bits set and each field read clears its own bit, so a bit still set at
    // the end marks a parameter that must take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          key = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Names that selectName does not know (result -1) are dropped together with their
          // values, so extra fields never fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, meaning both names were seen. For example, JSON holding
    // only extendedAttributeKey leaves the mask at 0xfffffffe, so the read takes the reflective
    // path, where bit 1 makes value fall back to its default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      CustomPrivacyConsent(
        key = key,
        value = value
      )
    } else {
      val localConstructor: Constructor<CustomPrivacyConsent> = this.constructorRef ?:
          CustomPrivacyConsent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the default-argument constructor which arguments to replace with defaults,
      // and the trailing null fills the marker parameter.
      localConstructor.newInstance(
        key,
        value,
        mask0,
        null
      )
    }
  }

  /**
   * Throws rather than writing JSON null for a missing object; null fields inside the object go to
   * the string adapter, and whether that pair is emitted depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CustomPrivacyConsent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extendedAttributeKey")
    this.nullableStringAdapter.toJson(writer, value_.key)
    writer.name("extendedAttributeValue")
    this.nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
