/*
 * Converts one LogbookExercise.Property to and from a JSON object. fromJson matches keys through
 * the options index, reads the text fields with a shared String adapter and value with a boxed
 * Double adapter, then builds the record. toJson writes the four keys back in the same order.
 * LogbookExerciseJsonAdapter reaches this adapter through Moshi for each element of properties.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [LogbookExercise.Property].
 */
public class LogbookExercise_PropertyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookExercise.Property>() {
  /**
   * This order must stay aligned with the branches in fromJson: "unitOfMeasure" gives 2, and an
   * unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "unitOfMeasure",
      "unitOfMeasureShortString")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The boxed Double type lets a JSON null value decode to null, and a JSON integer such as 12 is
   * read as 12.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): LogbookExercise.Property {
    // Absent keys leave these nulls in place, and a duplicate key keeps its last value.
    var nameValue: String? = null
    var valueValue: Double? = null
    var unitOfMeasureValue: String? = null
    var unitOfMeasureShortStringValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nameValue = nullableStringAdapter.fromJson(reader)
        1 -> valueValue = nullableDoubleAdapter.fromJson(reader)
        2 -> unitOfMeasureValue = nullableStringAdapter.fromJson(reader)
        3 -> unitOfMeasureShortStringValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbookExercise.Property(
        name = nameValue,
        value = valueValue,
        unitOfMeasure = unitOfMeasureValue,
        unitOfMeasureShortString = unitOfMeasureShortStringValue
    )
  }

  public override fun toJson(writer: JsonWriter, value: LogbookExercise.Property?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value.value)
    writer.name("unitOfMeasure")
    nullableStringAdapter.toJson(writer, value.unitOfMeasure)
    writer.name("unitOfMeasureShortString")
    nullableStringAdapter.toJson(writer, value.unitOfMeasureShortString)
    writer.endObject()
  }

  /**
   * Capacity 46 is the length of "GeneratedJsonAdapter(LogbookExercise.Property)": 21 + 24 + 1
   * characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LogbookExercise.Property").append(')') }
}
