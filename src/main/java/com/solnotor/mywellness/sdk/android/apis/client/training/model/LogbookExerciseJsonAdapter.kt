/*
 * Converts LogbookExercise to and from a JSON object. Four adapters obtained from Moshi at
 * construction cover its value types. fromJson maps each key to a local through the options index
 * and then builds the entry, and toJson writes the eight keys back in the same order. Nested
 * properties pass element by element through the Property adapter that Moshi supplies for the
 * list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

/**
 * Generated JSON adapter for [LogbookExercise].
 */
public class LogbookExerciseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookExercise>() {
  /**
   * The index order here drives the when branches in fromJson: "idCr" gives 5, "properties" gives
   * 6, and a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("physicalActivityId",
      "doneOn",
      "pictureUrl", "name", "position", "idCr", "properties", "analyticsId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "physicalActivityId")

  /**
   * How doneOn text becomes a Date depends on the Date adapter registered with this Moshi
   * instance; the lookup happens once, when this adapter is built.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "doneOn")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  /**
   * Built from a parameterized List<Property> type, so Moshi returns a collection adapter that
   * decodes each array element with the Property adapter.
   */
  private val nullableListOfPropertyAdapter:
      JsonAdapter<List<LogbookExercise.Property>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LogbookExercise.Property::class.java), emptySet(), "properties")

  public override fun fromJson(reader: JsonReader): LogbookExercise {
    // Every local starts null: an absent key leaves its property null, and a repeated key
    // overwrites earlier values, so the last occurrence wins.
    var physicalActivityIdValue: String? = null
    var doneOnValue: Date? = null
    var pictureUrlValue: String? = null
    var nameValue: String? = null
    var positionValue: Int? = null
    var idCrValue: Int? = null
    var propertiesValue: List<LogbookExercise.Property>? = null
    var analyticsIdValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"name":"Row","position":2,"extra":{}} sets nameValue to "Row" and positionValue
      // to 2, skips the whole extra object, and leaves the other six properties null.
      when (reader.selectName(options)) {
        0 -> physicalActivityIdValue = nullableStringAdapter.fromJson(reader)
        1 -> doneOnValue = nullableDateAdapter.fromJson(reader)
        2 -> pictureUrlValue = nullableStringAdapter.fromJson(reader)
        3 -> nameValue = nullableStringAdapter.fromJson(reader)
        4 -> positionValue = nullableIntAdapter.fromJson(reader)
        5 -> idCrValue = nullableIntAdapter.fromJson(reader)
        6 -> propertiesValue = nullableListOfPropertyAdapter.fromJson(reader)
        7 -> analyticsIdValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbookExercise(
        physicalActivityId = physicalActivityIdValue,
        doneOn = doneOnValue,
        pictureUrl = pictureUrlValue,
        name = nameValue,
        position = positionValue,
        idCr = idCrValue,
        properties = propertiesValue,
        analyticsId = analyticsIdValue
    )
  }

  public override fun toJson(writer: JsonWriter, value: LogbookExercise?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value.physicalActivityId)
    writer.name("doneOn")
    nullableDateAdapter.toJson(writer, value.doneOn)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    // The whole list, or null, is written under one key; each element goes out as its own object
    // through the Property adapter.
    writer.name("properties")
    nullableListOfPropertyAdapter.toJson(writer, value.properties)
    writer.name("analyticsId")
    nullableStringAdapter.toJson(writer, value.analyticsId)
    writer.endObject()
  }

  /**
   * Capacity 37 matches "GeneratedJsonAdapter(LogbookExercise)": 21 + 15 + 1 characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LogbookExercise").append(')') }
}
