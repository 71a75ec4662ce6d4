/*
 * Converts NotificationDeletedList to and from a JSON object with a single "result" key. fromJson
 * skips unknown keys and uses false when "result" is absent. toJson always writes that key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class NotificationDeletedListJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationDeletedList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "result")

  public override fun fromJson(reader: JsonReader): NotificationDeletedList {
    // Stays null until "result" is read, so an absent key can be told apart from a false value.
    var result: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "result": null fails rather than becoming false.
        0 -> result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} or {"other":1} both yield result = false.
    return NotificationDeletedList(
        result = result ?: false
    )
  }

  /**
   * A null value is rejected here; nullSafe() is needed to write one.
   */
  public override fun toJson(writer: JsonWriter, value_: NotificationDeletedList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 45 is the exact length of "GeneratedJsonAdapter(NotificationDeletedList)": 21 + 23 + 1
   * characters.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NotificationDeletedList").append(')')
      }
}
