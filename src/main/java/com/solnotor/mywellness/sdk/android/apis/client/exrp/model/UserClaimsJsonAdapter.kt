/*
 * Converts UserClaims to and from a JSON object with three boolean keys. Reading sends each
 * recognised key through one shared non-null Boolean adapter, skips unknown keys and clears a mask
 * bit for each property read. When all three are present the object is built directly. Otherwise a
 * reflective constructor, looked up once and cached, fills the absent flags with their default
 * false. Writing emits all three flags in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserClaimsJsonAdapter(moshi: Moshi) : JsonAdapter<UserClaims>() {
  private val options: JsonReader.Options = JsonReader.Options.of("acceptPolicyTermCondition",
      "acceptSensitiveDataProcessing", "acceptMarketingTermCondition")

  /**
   * One non-null Boolean adapter serves all three properties, so a JSON null for any of them is
   * rejected rather than converted.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "acceptPolicyTermCondition")

  /**
   * Holds the defaults constructor after the first lookup; a concurrent first call may look it up
   * again.
   */
  @Volatile
  private var constructorRef: Constructor<UserClaims>? = null

  override fun fromJson(reader: JsonReader): UserClaims {
    // Bit 0, 1 or 2 is cleared when the matching flag is read; bits still set select defaults.
    var mask0 = -1
    // These false values only fill the slots; the mask alone decides whether a missing flag takes
    // its default.
    var acceptPolicyTermCondition: Boolean = false
    var acceptSensitiveDataProcessing: Boolean = false
    var acceptMarketingTermCondition: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws, while an absent key falls back to false through the mask.
          acceptPolicyTermCondition = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptPolicyTermCondition", "acceptPolicyTermCondition", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          acceptSensitiveDataProcessing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptSensitiveDataProcessing", "acceptSensitiveDataProcessing", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          acceptMarketingTermCondition = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptMarketingTermCondition", "acceptMarketingTermCondition", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only acceptMarketingTermCondition appears, the mask is -1 & ~4 = 0xfffffffb, so
    // bits 0 and 1 give the other two flags false.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were read from JSON
      return UserClaims(
          acceptPolicyTermCondition = acceptPolicyTermCondition,
          acceptSensitiveDataProcessing = acceptSensitiveDataProcessing,
          acceptMarketingTermCondition = acceptMarketingTermCondition
      )
    } else {
      // Reflection with default parameter values and markers
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<UserClaims>? = this.constructorRef
      if (localConstructor == null) {
        // Primitive boolean parameters match the non-null properties, followed by the int mask and
        // the marker.
        localConstructor = UserClaims::class.java.getDeclaredConstructor(java.lang.Boolean::class.javaPrimitiveType,
            java.lang.Boolean::class.javaPrimitiveType, java.lang.Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          acceptPolicyTermCondition,
          acceptSensitiveDataProcessing,
          acceptMarketingTermCondition,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserClaims?) {
    // A null value throws instead of writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acceptPolicyTermCondition")
    booleanAdapter.toJson(writer, value_.acceptPolicyTermCondition)
    writer.name("acceptSensitiveDataProcessing")
    booleanAdapter.toJson(writer, value_.acceptSensitiveDataProcessing)
    writer.name("acceptMarketingTermCondition")
    booleanAdapter.toJson(writer, value_.acceptMarketingTermCondition)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserClaims").append(')') }
}
