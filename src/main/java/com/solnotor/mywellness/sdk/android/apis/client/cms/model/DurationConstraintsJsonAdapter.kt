/*
 * Converts DurationConstraints to and from JSON objects with the keys min, max and step, using one
 * nullable Integer adapter for all three values. fromJson records in a bitmask which keys appeared
 * in the input. When all three keys appeared, it calls the constructor directly. Otherwise it
 * calls the Kotlin default-arguments constructor by reflection and passes the mask, so absent
 * fields take their declared defaults. That reflective constructor is looked up on the first such
 * call and cached for later ones.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DurationConstraintsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DurationConstraints>() {
  /**
   * selectName returns the index of a key in this list (0 for min, 1 for max, 2 for step) and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max",
      "step")

  /**
   * Integer, the boxed type, lets JSON null pass through, and this one adapter serves all three
   * fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "min")

  @Volatile
  private var constructorRef: Constructor<DurationConstraints>? = null

  override fun fromJson(reader: JsonReader): DurationConstraints {
    var min: Int? = null
    var max: Int? = null
    var step: Int? = null
    // Every bit starts set, meaning use the default, and each key read clears its own bit; if only
    // max is read, the mask ends as 0xfffffffd, so min and step keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          min = this.nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, because the key was present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          max = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          step = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0, 1 and 2 have all been cleared.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DurationConstraints(
          min = min,
          max = max,
          step = step
      )
    }
    // Three Integers, the int mask and a marker match the constructor Kotlin generates for default
    // arguments; concurrent first calls may each look it up before one result is stored.
    val localConstructor: Constructor<DurationConstraints> = this.constructorRef ?:
        DurationConstraints::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        min,
        max,
        step,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DurationConstraints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    this.nullableIntAdapter.toJson(writer, value_.min)
    writer.name("max")
    this.nullableIntAdapter.toJson(writer, value_.max)
    writer.name("step")
    this.nullableIntAdapter.toJson(writer, value_.step)
    writer.endObject()
  }

  /**
   * The capacity of 41 equals the length of the finished text: 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(")
    append("DurationConstraints")
    append(')')
  }
}
