/*
 * Reads and writes NotificationUnread as a JSON object with the keys unreadCount and
 * mostRecentTimestamp, handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson tracks which keys appeared in a bit mask. When both keys were present it
 * calls the regular constructor; otherwise it uses a reflective defaults constructor, which it
 * caches after the first lookup. toJson always writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.collections.emptySet

@SuppressWarnings("ALL")
@OptIn(ExperimentalStdlibApi::class)
public class NotificationUnreadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationUnread>() {
  /**
   * Index order here matches the when branches in fromJson: 0 is unreadCount and 1 is
   * mostRecentTimestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "unreadCount", 
      "mostRecentTimestamp"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "unreadCount")

  /**
   * Resolved once in the constructor, so the Moshi instance passed in has to be able to supply an
   * adapter for Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "mostRecentTimestamp")

  @Volatile
  private var constructorRef: Constructor<NotificationUnread>? = null

  public override fun fromJson(reader: JsonReader): NotificationUnread {
    var unreadCount: Int? = 0
    var mostRecentTimestamp: Date? = null
    // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for unreadCount throws here rather than falling back to a
          // default.
          unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount",
              "unreadCount", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mostRecentTimestamp = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read gives -1 and 0xfffffffe and 0xfffffffd, which is 0xfffffffc. If only
    // unreadCount appeared, the mask stays 0xfffffffe, bit 1 is still set, and mostRecentTimestamp
    // takes the constructor default.
    if (mask0 == 0xfffffffc.toInt()) {
      return NotificationUnread(
          unreadCount = unreadCount as Int,
          mostRecentTimestamp = mostRecentTimestamp
      )
    } else {
      // Looked up once and then reused from constructorRef; two threads arriving together may each
      // do the lookup, and both get the same constructor.
      val localConstructor: Constructor<NotificationUnread> = this.constructorRef
          ?: NotificationUnread::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Date::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          unreadCount,
          mostRecentTimestamp,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationUnread?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unreadCount")
    intAdapter.toJson(writer, value_.unreadCount)
    writer.name("mostRecentTimestamp")
    nullableDateAdapter.toJson(writer, value_.mostRecentTimestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NotificationUnread").append(')') }
}
