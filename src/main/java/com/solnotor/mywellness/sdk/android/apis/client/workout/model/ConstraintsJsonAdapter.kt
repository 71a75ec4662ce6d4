/*
 * Maps JSON objects to Constraints and back for Moshi. fromJson reads five known keys and
 * delegates the two Booleans, the two Strings and the nested discreteRange object to per-type
 * adapters. It skips unknown keys and records the keys it has seen in a bitmask. When all five
 * appear it calls the primary constructor; otherwise it invokes Kotlin's defaults constructor
 * reflectively, cached in constructorRef, so absent keys get the class's null defaults. toJson
 * writes the five keys back in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class ConstraintsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Constraints>() {
  /**
   * selectName returns these positions, which are tied to the when branches and to the bits 1
   * through 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isOptional", "physicalProperty",
      "constraintType", "additionalWeight", "discreteRange")

  /**
   * Requests the boxed Boolean type so the value may be null; this adapter is used for both
   * isOptional and additionalWeight.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOptional")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "physicalProperty")

  /**
   * Parsing of the nested object is delegated to whatever adapter Moshi resolves for
   * DiscreteRange.
   */
  private val nullableDiscreteRangeAdapter: JsonAdapter<DiscreteRange?> =
      moshi.adapter(DiscreteRange::class.java, emptySet(), "discreteRange")

  @Volatile
  private var constructorRef: Constructor<Constraints>? = null

  override fun fromJson(reader: JsonReader): Constraints {
    var isOptional: Boolean? = null
    var physicalProperty: String? = null
    var constraintType: String? = null
    var additionalWeight: Boolean? = null
    var discreteRange: DiscreteRange? = null
    // Example: a body with only isOptional and discreteRange clears bits 1 and 16, giving
    // 0xffffffee. Bits 2, 4 and 8 stay set, so those three fields get their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isOptional = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          physicalProperty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          constraintType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          additionalWeight = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          discreteRange = nullableDiscreteRangeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -0x20 equals 0xffffffe0, the mask left once all five bits are cleared.
    return if (mask0 == -0x00000020) {
      Constraints(
        isOptional = isOptional,
        physicalProperty = physicalProperty,
        constraintType = constraintType,
        additionalWeight = additionalWeight,
        discreteRange = discreteRange
      )
    } else {
      // The parameter types follow the property order, then the int mask and
      // DefaultConstructorMarker. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<Constraints> = this.constructorRef ?:
          Constraints::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          DiscreteRange::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        isOptional,
        physicalProperty,
        constraintType,
        additionalWeight,
        discreteRange,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Constraints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all five keys, null values included, subject to the writer's null handling.
    writer.beginObject()
    writer.name("isOptional")
    nullableBooleanAdapter.toJson(writer, value_.isOptional)
    writer.name("physicalProperty")
    nullableStringAdapter.toJson(writer, value_.physicalProperty)
    writer.name("constraintType")
    nullableStringAdapter.toJson(writer, value_.constraintType)
    writer.name("additionalWeight")
    nullableBooleanAdapter.toJson(writer, value_.additionalWeight)
    writer.name("discreteRange")
    nullableDiscreteRangeAdapter.toJson(writer, value_.discreteRange)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Constraints").append(')') }
}
