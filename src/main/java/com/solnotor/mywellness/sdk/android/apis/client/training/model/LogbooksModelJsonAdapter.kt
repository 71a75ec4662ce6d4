/*
 * Converts LogbooksModel to and from JSON by passing the logbooks array to a Moshi list adapter.
 * That list adapter in turn uses the adapter Moshi resolves for LogbookItemModel. Other keys are
 * skipped on read, and a missing or null logbooks key gives a null list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LogbooksModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogbooksModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logbooks")

  /**
   * Types.newParameterizedType builds the List<LogbookItemModel> type, so Moshi can supply a
   * collection adapter that reads each array element with the item adapter.
   */
  private val nullableListOfLogbookItemModelAdapter: JsonAdapter<List<LogbookItemModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogbookItemModel::class.java),
      emptySet(), "logbooks")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LogbooksModel").append(')') }

  override fun fromJson(reader: JsonReader): LogbooksModel {
    // Stays null unless a logbooks key is read; if the key repeats, the last array wins.
    var logbooks: List<LogbookItemModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logbooks = nullableListOfLogbookItemModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbooksModel(
        logbooks = logbooks
    )
  }

  /**
   * A null model throws here, while a null list is handed on to the list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: LogbooksModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logbooks")
    nullableListOfLogbookItemModelAdapter.toJson(writer, value_.logbooks)

    writer.endObject()
  }
}
