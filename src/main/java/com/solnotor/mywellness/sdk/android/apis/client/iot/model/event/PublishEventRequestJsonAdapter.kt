/*
 * Reads and writes PublishEventRequest as a JSON object holding one events array, delegating the
 * list and its elements to the adapter Moshi resolves for List<PublishEvent>. fromJson records in
 * a one-bit mask whether events was present. It builds the object directly if events was present,
 * or through the cached defaults constructor otherwise, so a missing key yields an empty list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublishEventRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishEventRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  /**
   * A parameterized List type is used so that each element is decoded as a PublishEvent rather
   * than a generic map.
   */
  private val listOfPublishEventAdapter: JsonAdapter<List<PublishEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PublishEvent::class.java),
      emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<PublishEventRequest>? = null

  /**
   * Capacity 41 is the exact length of the result: 21 prefix characters, 19 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PublishEventRequest").append(')') }

  override fun fromJson(reader: JsonReader): PublishEventRequest {
    var events: List<PublishEvent>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // events
          events = listOfPublishEventAdapter.fromJson(reader)
          // A JSON null for events throws, while a missing events key falls back to emptyList().
          if (events == null) {
            throw Util.unexpectedNull("events", "events", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so events was read; an empty object {} leaves mask0 at
    // -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PublishEventRequest(
          events = events!!
      )
    } else {
      // Reflectively invoke the synthetic constructor defaulting all unset parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PublishEventRequest> = this.constructorRef ?:
          PublishEventRequest::class.java.getDeclaredConstructor(MutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .apply { this@PublishEventRequestJsonAdapter.constructorRef = this }
      // events is null here exactly when bit 0 is still set, and in that case the constructor
      // substitutes its default.
      return localConstructor.newInstance(
          events,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null request throws rather than writing JSON null, and events is always written, even when
   * the list is empty.
   */
  override fun toJson(writer: JsonWriter, value_: PublishEventRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfPublishEventAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
