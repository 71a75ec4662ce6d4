/*
 * Converts GenericPhysicalProperty to and from a JSON object with four keys. The constructor
 * fetches one delegate adapter for each property type from the given Moshi once, and every
 * fromJson and toJson call reuses them. fromJson collects values into locals while it walks the
 * object, then builds a fresh instance and copies in only the keys it saw. toJson writes the four
 * keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenericPhysicalPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPhysicalProperty>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson; for example, "um" must stay at index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additionalWeight", 
      "name", 
      "um", 
      "value")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null reads as null instead of failing;
   * the last argument only names the property in Moshi's error messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, 
      emptySet(), "additionalWeight")

  private val nullablePhysicalPropertyTypesAdapter:
      JsonAdapter<PhysicalPropertyTypes?> =
      moshi.adapter(PhysicalPropertyTypes::class.java, emptySet(), "name")

  private val nullableMeasurementUnitTypesAdapter:
      JsonAdapter<MeasurementUnitTypes?> =
      moshi.adapter(MeasurementUnitTypes::class.java, emptySet(), "um")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

  override fun fromJson(reader: JsonReader): GenericPhysicalProperty {
    var additionalWeight: Boolean? = null
    var name: PhysicalPropertyTypes? = null
    var um: MeasurementUnitTypes? = null
    var value: Double? = null
    // These flags record whether a key appeared at all, so an absent key leaves the class
    // initializer's value untouched; a key that appears twice is read twice, and the later value
    // wins.
    var additionalWeight_set: Boolean = false
    var name_set: Boolean = false
    var um_set: Boolean = false
    var value_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // additionalWeight
          additionalWeight = nullableBooleanAdapter.fromJson(reader)
          additionalWeight_set = true
        }
        1 -> {
          // name
          name = nullablePhysicalPropertyTypesAdapter.fromJson(reader)
          name_set = true
        }
        2 -> {
          // um
          um = nullableMeasurementUnitTypesAdapter.fromJson(reader)
          um_set = true
        }
        3 -> {
          // value
          value = nullableDoubleAdapter.fromJson(reader)
          value_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GenericPhysicalProperty()
    if (additionalWeight_set) {
      result.additionalWeight = additionalWeight
    }
    if (name_set) {
      result.name = name
    }
    if (um_set) {
      result.um = um
    }
    if (value_set) {
      result.value = value
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GenericPhysicalProperty?) {
    // A JSON null input never reaches fromJson either, because beginObject throws on it; callers
    // that allow nulls must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additionalWeight")
    nullableBooleanAdapter.toJson(writer, value_.additionalWeight)
    writer.name("name")
    nullablePhysicalPropertyTypesAdapter.toJson(writer, value_.name)
    writer.name("um")
    nullableMeasurementUnitTypesAdapter.toJson(writer, value_.um)
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 characters for the prefix, plus 23 for the class
   * name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GenericPhysicalProperty").append(')')
  }
}
