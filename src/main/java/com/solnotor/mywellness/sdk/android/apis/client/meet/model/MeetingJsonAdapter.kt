/*
 * Converts Meeting to and from a JSON object with Moshi. fromJson reads the object's names in one
 * pass, keeps each value in a local and records in a bit mask which of the nine properties
 * appeared. When all nine appeared it calls the Meeting constructor directly. Otherwise it calls
 * Kotlin's default-arguments constructor through reflection, cached in constructorRef. toJson
 * writes all nine properties back under the same JSON names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName")
public class MeetingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Meeting>() {
  /**
   * selectName returns a position in this list, so each branch in fromJson must keep this order;
   * names must match exactly, including the capitalised MeetingId, ExternalMeetingId, MediaRegion
   * and MediaPlacement.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "calendarEventId",
      "startDate", "plannedStartDate", "endDate", "MeetingId", "ExternalMeetingId", "MediaRegion",
      "MediaPlacement")

  /**
   * One adapter serves all eight String properties; any null it returns is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableMediaPlacementAdapter: JsonAdapter<MediaPlacement?> =
      moshi.adapter(MediaPlacement::class.java, emptySet(), "mediaPlacement")

  @Volatile
  private var constructorRef: Constructor<Meeting>? = null

  public override fun fromJson(reader: JsonReader): Meeting {
    var sessionId: String? = null
    var calendarEventId: String? = null
    var startDate: String? = null
    var plannedStartDate: String? = null
    var endDate: String? = null
    var meetingId: String? = null
    var externalMeetingId: String? = null
    var mediaRegion: String? = null
    var mediaPlacement: MediaPlacement? = null
    // Starts with every bit set; bit n (0 for sessionId up to 8 for mediaPlacement) is cleared
    // when that property is read, so a bit still set means the property was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values, nested objects included, are skipped rather than
          // rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required String fails here rather than leaving the value unset; a
          // repeated name overwrites the earlier value.
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "sessionId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          calendarEventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendarEventId", "calendarEventId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          plannedStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plannedStartDate", "plannedStartDate", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          meetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meetingId",
              "MeetingId", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          externalMeetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalMeetingId", "ExternalMeetingId", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          mediaRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaRegion",
              "MediaRegion", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // Unlike the String properties, a null here is kept, and bit 8 is still cleared, so the
          // constructor receives null rather than its default.
          mediaPlacement = nullableMediaPlacementAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with the low nine bits cleared, so every property was read and none of the
    // !! below can fail.
    if (mask0 == 0xfffffe00.toInt()) {
      return Meeting(
          sessionId = sessionId!!,
          calendarEventId = calendarEventId!!,
          startDate = startDate!!,
          plannedStartDate = plannedStartDate!!,
          endDate = endDate!!,
          meetingId = meetingId!!,
          externalMeetingId = externalMeetingId!!,
          mediaRegion = mediaRegion!!,
          mediaPlacement = mediaPlacement
      )
    } else {
      // Some properties were absent: let the synthetic defaults constructor fill them in.
      val localConstructor: Constructor<Meeting> = this.constructorRef ?:
          Meeting::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, MediaPlacement::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults; e.g. JSON missing
      // only endDate leaves bit 4 set, mask0 = 0xfffffe10, so endDate gets its default and the
      // null passed for it is ignored; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          sessionId,
          calendarEventId,
          startDate,
          plannedStartDate,
          endDate,
          meetingId,
          externalMeetingId,
          mediaRegion,
          mediaPlacement,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Meeting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as options, under the names fromJson accepts.
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("calendarEventId")
    stringAdapter.toJson(writer, value_.calendarEventId)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("plannedStartDate")
    stringAdapter.toJson(writer, value_.plannedStartDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("MeetingId")
    stringAdapter.toJson(writer, value_.meetingId)
    writer.name("ExternalMeetingId")
    stringAdapter.toJson(writer, value_.externalMeetingId)
    writer.name("MediaRegion")
    stringAdapter.toJson(writer, value_.mediaRegion)
    writer.name("MediaPlacement")
    nullableMediaPlacementAdapter.toJson(writer, value_.mediaPlacement)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of "GeneratedJsonAdapter(Meeting)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Meeting").append(')') }
}
