/*
 * Reads and writes MeetingResponse as a JSON object whose only known name is "meeting", and hands
 * the nested object to Moshi's adapter for Meeting. fromJson skips any other name and clears bit 0
 * of mask0 when "meeting" appears. If it appeared, even with a null value, the constructor is
 * called directly. If it did not, the cached default-arguments constructor is called through
 * reflection.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName")
public class MeetingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeetingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meeting")

  /**
   * Resolved from the given Moshi instance, so the nested object is handled by whatever Meeting
   * adapter that instance supplies.
   */
  private val nullableMeetingAdapter: JsonAdapter<Meeting?> =
      moshi.adapter(Meeting::class.java, emptySet(), "meeting")

  @Volatile
  private var constructorRef: Constructor<MeetingResponse>? = null

  public override fun fromJson(reader: JsonReader): MeetingResponse {
    var meeting: Meeting? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          meeting = nullableMeetingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the name was seen; e.g. {} leaves mask0 at -1, so the reflective call
    // passes -1 and meeting takes its default.
    if (mask0 == 0xfffffffe.toInt()) {
      return MeetingResponse(
          meeting = meeting
      )
    } else {
      // The property was absent: let the synthetic defaults constructor fill it in.
      val localConstructor: Constructor<MeetingResponse> = this.constructorRef ?:
          MeetingResponse::class.java.getDeclaredConstructor(Meeting::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          meeting,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MeetingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meeting")
    // A null meeting goes to the nullable adapter rather than being rejected, unlike a null
    // MeetingResponse above.
    nullableMeetingAdapter.toJson(writer, value_.meeting)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(MeetingResponse)".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MeetingResponse").append(')') }
}
