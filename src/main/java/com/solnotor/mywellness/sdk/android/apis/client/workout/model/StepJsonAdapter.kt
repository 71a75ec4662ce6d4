/*
 * Converts between JSON objects and Step values using Moshi. fromJson matches the five keys in
 * options and decodes each with its own nullable adapter, recording which keys appeared in a bit
 * mask. Nested Properties lists are decoded by the adapter that moshi supplies for Properties. A
 * full set of keys goes to the plain constructor; anything less goes to a reflective defaults
 * constructor cached in constructorRef. toJson writes the five keys in options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StepJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Step>() {
  /**
   * A name's position in this list is its mask bit: "properties" is bit 0, on through "target" at
   * bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("properties", "extData",
      "executionProperties", "position", "target")

  /**
   * The element type is resolved through moshi, so each entry is read and written by whatever
   * adapter that Moshi instance provides for Properties.
   */
  private val nullableListOfPropertiesAdapter: JsonAdapter<List<Properties>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Properties::class.java), emptySet(),
      "properties")

  /**
   * The Map<String, String> type is assembled at runtime because a class literal cannot carry its
   * key and value types.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "extData")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "executionProperties")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "target")

  @Volatile
  private var constructorRef: Constructor<Step>? = null

  override fun fromJson(reader: JsonReader): Step {
    var properties: List<Properties>? = null
    var extData: Map<String, String>? = null
    var executionProperties: List<String>? = null
    var position: Int? = null
    var target: String? = null
    // Each field read clears its bit; set bits mark arguments that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their value. A repeated key overwrites
      // the earlier result. An explicit null still clears the bit, so null instead of the default
      // reaches the constructor.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          properties = nullableListOfPropertiesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          extData = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          executionProperties = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          target = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits clear, meaning all five keys appeared. For example,
    // {"position": 2} clears only bit 3, giving 0xfffffff7, so the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return Step(
        properties,
        extData,
        executionProperties,
        position,
        target
      )
    }

    // Some fields were absent: use the synthetic defaults constructor with the mask.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The five field types come first, then the int mask and the marker type, in the exact order
      // of the defaults constructor's parameters.
      constructorRef = Step::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
          List::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }

    // Set bits in mask0 make that constructor use Step's default for the matching argument; the
    // final null fills the marker slot.
    return constructorRef.newInstance(
        properties,
        extData,
        executionProperties,
        position,
        target,
        mask0,
        null
    )
  }

  /**
   * A null Step throws. Null fields are still handed to their adapters, and whether they appear in
   * the output depends on the writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value_: Step?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    nullableListOfPropertiesAdapter.toJson(writer, value_.properties)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.name("executionProperties")
    nullableListOfStringAdapter.toJson(writer, value_.executionProperties)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(Step)".
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Step").append(')')
  }
}
