/*
 * Converts LogbookItemModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once, matches each key to an index in the options table, and hands the value to
 * a nullable adapter held in a field for that type. toJson writes all twelve keys in a fixed order
 * through the same adapters. The adapters are resolved once, when this class is built from the
 * given Moshi instance, so Date handling depends on the adapter that instance supplies.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class LogbookItemModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogbookItemModel>() {
  /**
   * The key order here fixes the indices that selectName returns: id is 0 and equipmentName is 11.
   * Inserting a key shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "performedOn",
      "type", "pictureUrl", "calories", "move", "duration", "partitionDate", "idCr", "position",
      "equipmentName")

  /**
   * One String adapter serves id, title, type, pictureUrl and equipmentName; the trailing name
   * only labels lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "performedOn")

  /**
   * javaObjectType requests boxed Integer, so a JSON null for calories, move, duration, idCr or
   * position becomes null instead of failing as a primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "calories")

  /**
   * Boxed Long for the same reason, so partitionDate may be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "partitionDate")

  /**
   * The capacity of 38 is the exact length of the result: 21 characters for the prefix, 16 for
   * LogbookItemModel and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LogbookItemModel").append(')') }

  /**
   * Locals start as null, so any key that is absent or null yields null in the model; a repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LogbookItemModel {
    var id: String? = null
    var title: String? = null
    var performedOn: Date? = null
    var type: String? = null
    var pictureUrl: String? = null
    var calories: Int? = null
    var move: Int? = null
    var duration: Int? = null
    var partitionDate: Long? = null
    var idCr: Int? = null
    var position: Int? = null
    var equipmentName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when no key matches.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> performedOn = nullableDateAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> pictureUrl = nullableStringAdapter.fromJson(reader)
        5 -> calories = nullableIntAdapter.fromJson(reader)
        6 -> move = nullableIntAdapter.fromJson(reader)
        7 -> duration = nullableIntAdapter.fromJson(reader)
        8 -> partitionDate = nullableLongAdapter.fromJson(reader)
        9 -> idCr = nullableIntAdapter.fromJson(reader)
        10 -> position = nullableIntAdapter.fromJson(reader)
        11 -> equipmentName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards a nested object or array under the unknown key.
          reader.skipValue()
        }
      }
    }
    // endObject needs the reader to be at the closing brace, so it can only follow the loop.
    reader.endObject()
    return LogbookItemModel(
        id = id,
        title = title,
        performedOn = performedOn,
        type = type,
        pictureUrl = pictureUrl,
        calories = calories,
        move = move,
        duration = duration,
        partitionDate = partitionDate,
        idCr = idCr,
        position = position,
        equipmentName = equipmentName
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogbookItemModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether the null pairs appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("performedOn")
    nullableDateAdapter.toJson(writer, value_.performedOn)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)

    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)

    writer.name("calories")
    nullableIntAdapter.toJson(writer, value_.calories)

    writer.name("move")
    nullableIntAdapter.toJson(writer, value_.move)

    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)

    writer.name("partitionDate")
    nullableLongAdapter.toJson(writer, value_.partitionDate)

    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)

    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)

    writer.name("equipmentName")
    nullableStringAdapter.toJson(writer, value_.equipmentName)

    writer.endObject()
  }
}
