/*
 * Reads and writes LogbookPropertyModel JSON and tracks which keys were present, so that absent
 * ones get the data class defaults. fromJson clears one mask bit for each key it reads. If all
 * four keys arrive, it calls the primary constructor. Otherwise it looks up and caches the
 * constructor that takes the mask and fills in defaults for the bits still set. toJson always
 * writes property, um, value and displayValue in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogbookPropertyModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogbookPropertyModel>() {
  /**
   * Volatile so that a constructor cached by one thread is visible to the others; a race only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LogbookPropertyModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("property", "um", "value",
      "displayValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "property")

  /**
   * This is a primitive float adapter, so a JSON null for value or displayValue ends in an
   * exception rather than being stored.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "value")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LogbookPropertyModel").append(')') }

  override fun fromJson(reader: JsonReader): LogbookPropertyModel {
    var property: String? = null
    var um: String? = null
    // The 0.0f placeholders never reach the model for an absent key, because the key's mask bit
    // stays set and the constructor substitutes Float.MIN_VALUE.
    var value_: Float = 0.0f
    var displayValue: Float = 0.0f
    // Each cleared bit marks a property read from the JSON; set bits take the default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          property = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          um = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          value_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          displayValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "displayValue", "displayValue", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared, meaning every key was read. For example, reading
    // only property and value leaves -6: bits 2 and 8 are still set, so um defaults to null and
    // displayValue to Float.MIN_VALUE.
    if (mask0 == -16) {
      return LogbookPropertyModel(
          property = property,
          um = um,
          value = value_,
          displayValue = displayValue
      )
    }
    // Missing properties: use the synthetic defaults constructor with the bit mask.
    val localConstructor: Constructor<LogbookPropertyModel> = this.constructorRef
        ?: LogbookPropertyModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The mask tells this constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        property,
        um,
        value_,
        displayValue,
        mask0,
        null
    )
  }

  /**
   * Both floats are written even when they hold the Float.MIN_VALUE default, so a round trip turns
   * an absent key into an explicit value.
   */
  override fun toJson(writer: JsonWriter, value_: LogbookPropertyModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("property")
    nullableStringAdapter.toJson(writer, value_.property)

    writer.name("um")
    nullableStringAdapter.toJson(writer, value_.um)

    writer.name("value")
    floatAdapter.toJson(writer, value_.value)

    writer.name("displayValue")
    floatAdapter.toJson(writer, value_.displayValue)

    writer.endObject()
  }
}
