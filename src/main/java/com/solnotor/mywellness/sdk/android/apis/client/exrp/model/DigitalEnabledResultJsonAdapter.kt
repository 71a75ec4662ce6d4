/*
 * Converts DigitalEnabledResult to and from a JSON object with one "allowed" key. Reading reads
 * that key through a nullable Boolean adapter and skips unknown keys. A mask marks whether the key
 * was seen, and a seen key builds the object directly. Otherwise a reflective constructor, cached
 * in constructorRef, applies the declared default. Writing emits the single property.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DigitalEnabledResultJsonAdapter(moshi: Moshi) : JsonAdapter<DigitalEnabledResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowed")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "allowed")

  @Volatile
  private var constructorRef: Constructor<DigitalEnabledResult>? = null

  override fun fromJson(reader: JsonReader): DigitalEnabledResult {
    var mask0 = -1
    var allowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allowed = nullableBooleanAdapter.fromJson(reader)
          // Sets the whole mask at once; with only one property, this equals -1 with bit 0
          // cleared.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing "allowed" key leaves the mask at -1 and reaches the reflective path, where
    // the set bit makes the declared default null apply.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters were read from JSON
      return DigitalEnabledResult(allowed = allowed)
    } else {
      // Reflection with default parameter values and markers
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<DigitalEnabledResult>? = this.constructorRef
      if (localConstructor == null) {
        // Looks up the (Boolean, int mask, marker) constructor once and stores it for later calls.
        localConstructor = DigitalEnabledResult::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          allowed,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DigitalEnabledResult?) {
    // A null value throws instead of writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed")
    nullableBooleanAdapter.toJson(writer, value_.allowed)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DigitalEnabledResult").append(')') }
}
