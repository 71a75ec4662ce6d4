/*
 * Converts between JSON objects and Properties values using Moshi. fromJson matches each key
 * against the twelve names in options and decodes its value with one of four shared nullable
 * adapters. It also clears that key's bit in a mask. When the object ends, it calls the plain
 * constructor if every key was seen. Otherwise it calls a reflective defaults constructor, which
 * is looked up once and kept in constructorRef. toJson writes all twelve keys in the same order as
 * options. Between calls, the only state the adapter keeps is that cached constructor.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Properties>() {
  /**
   * The index of each name here is what selectName returns, and it decides which mask bit the
   * field owns: index n clears bit n, so "unitOfMeasure" is bit 0 and "name" is bit 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unitOfMeasure", "numberOfDecimals",
      "measurementUnitFormat", "isCalculated", "value", "formattedDisplayValue", "formattedValue",
      "physicalProperty", "displayValue", "unitOfMeasureShortString", "displayName", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unitOfMeasure")

  /**
   * The boxed Integer type lets a JSON null decode to a null Int instead of failing as a primitive
   * would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numberOfDecimals")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCalculated")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "value")

  /**
   * Filled on the first decode that lacks some key. Volatile so that a write from one thread is
   * seen by others; if two threads race, both look the constructor up and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<Properties>? = null

  override fun fromJson(reader: JsonReader): Properties {
    var unitOfMeasure: String? = null
    var numberOfDecimals: Int? = null
    var measurementUnitFormat: String? = null
    var isCalculated: Boolean? = null
    var value: Double? = null
    var formattedDisplayValue: String? = null
    var formattedValue: String? = null
    var physicalProperty: String? = null
    var displayValue: Double? = null
    var unitOfMeasureShortString: String? = null
    var displayName: String? = null
    var name: String? = null
    // Each field read clears its bit; set bits mark arguments that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped along with their value. A repeated key decodes again
      // and overwrites the earlier value, with its bit already clear. An explicit JSON null still
      // clears the bit, so null is passed instead of the default.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          unitOfMeasure = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          numberOfDecimals = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          measurementUnitFormat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isCalculated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          value = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          formattedDisplayValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          formattedValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          physicalProperty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          displayValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          unitOfMeasureShortString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Bits 12 to 31 are never cleared, so 0xfffff000 means all twelve keys appeared. For example,
    // an object holding only "value" and "name" clears bits 4 and 11, leaving 0xfffff7ef, which
    // takes the reflective path.
    if (mask0 == 0xfffff000.toInt()) {
      return Properties(
        unitOfMeasure,
        numberOfDecimals,
        measurementUnitFormat,
        isCalculated,
        value,
        formattedDisplayValue,
        formattedValue,
        physicalProperty,
        displayValue,
        unitOfMeasureShortString,
        displayName,
        name
      )
    }

    // Some fields were absent: use the synthetic defaults constructor with the mask.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The parameters are the twelve field types, then an int for the mask and the marker type,
      // matching the synthetic constructor Kotlin emits for default arguments. Their order must
      // follow the field order above.
      constructorRef = Properties::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }

    // Set mask bits tell that constructor to use its default for the matching argument; the
    // trailing null fills the marker slot.
    return constructorRef.newInstance(
        unitOfMeasure,
        numberOfDecimals,
        measurementUnitFormat,
        isCalculated,
        value,
        formattedDisplayValue,
        formattedValue,
        physicalProperty,
        displayValue,
        unitOfMeasureShortString,
        displayName,
        name,
        mask0,
        null
    )
  }

  /**
   * Writes every field even when it is null; whether a null pair reaches the output depends on the
   * writer's null setting. A null Properties throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unitOfMeasure")
    nullableStringAdapter.toJson(writer, value_.unitOfMeasure)
    writer.name("numberOfDecimals")
    nullableIntAdapter.toJson(writer, value_.numberOfDecimals)
    writer.name("measurementUnitFormat")
    nullableStringAdapter.toJson(writer, value_.measurementUnitFormat)
    writer.name("isCalculated")
    nullableBooleanAdapter.toJson(writer, value_.isCalculated)
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.name("formattedDisplayValue")
    nullableStringAdapter.toJson(writer, value_.formattedDisplayValue)
    writer.name("formattedValue")
    nullableStringAdapter.toJson(writer, value_.formattedValue)
    writer.name("physicalProperty")
    nullableStringAdapter.toJson(writer, value_.physicalProperty)
    writer.name("displayValue")
    nullableDoubleAdapter.toJson(writer, value_.displayValue)
    writer.name("unitOfMeasureShortString")
    nullableStringAdapter.toJson(writer, value_.unitOfMeasureShortString)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity 32 is the exact length of "GeneratedJsonAdapter(Properties)".
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Properties").append(')')
  }
}
