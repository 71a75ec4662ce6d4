/*
 * Converts NotificationData to and from a JSON object by hand, key by key. fromJson collects each
 * known key into a nullable local, skips unknown keys, and only then builds the object, filling
 * absent keys with the class defaults. toJson always writes all four keys in a fixed order. The
 * Moshi instance passed in supplies the adapters for the string and NotificationMessage values.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class NotificationDataJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationData>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the branches 0 to
   * 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationAlert", "notificationMessage",
      "macroTopics", "microTopics")

  /**
   * One string adapter serves all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notificationAlert")

  private val notificationMessageAdapter: JsonAdapter<NotificationMessage> =
      moshi.adapter(NotificationMessage::class.java, emptySet(), "notificationMessage")

  public override fun fromJson(reader: JsonReader): NotificationData {
    // A null local means the key has not been seen yet; if a key repeats, the later value wins.
    var notificationAlert: String? = null
    var notificationMessage: NotificationMessage? = null
    var macroTopics: String? = null
    var microTopics: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> notificationAlert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationAlert",
            "notificationAlert", reader)
        // A key that is present with an explicit JSON null fails here, unlike a key that is
        // absent, which falls back to a default below.
        1 -> notificationMessage = notificationMessageAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notificationMessage", "notificationMessage",
            reader)
        2 -> macroTopics = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macroTopics",
            "macroTopics", reader)
        3 -> microTopics = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("microTopics",
            "microTopics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"macroTopics":"a"} yields notificationAlert "", an empty NotificationMessage,
    // macroTopics "a" and microTopics "".
    return NotificationData(
        notificationAlert = notificationAlert ?: "",
        notificationMessage = notificationMessage ?: NotificationMessage(),
        macroTopics = macroTopics ?: "",
        microTopics = microTopics ?: ""
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationData?) {
    if (value_ == null) {
      // A null value is rejected here; nullSafe() handles null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationAlert")
    stringAdapter.toJson(writer, value_.notificationAlert)
    writer.name("notificationMessage")
    notificationMessageAdapter.toJson(writer, value_.notificationMessage)
    writer.name("macroTopics")
    stringAdapter.toJson(writer, value_.macroTopics)
    writer.name("microTopics")
    stringAdapter.toJson(writer, value_.microTopics)
    writer.endObject()
  }

  /**
   * 38 is the exact length of "GeneratedJsonAdapter(NotificationData)": 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationData").append(')')
      }
}
