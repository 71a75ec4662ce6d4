/*
 * Converts PublishEvent to and from JSON with Moshi, handing each field to a per-type delegate
 * adapter that is looked up once in the constructor. Reading walks the object's keys and records
 * in a bitmask which of the nine fields arrived. It then calls the public constructor if all nine
 * arrived, or else reflectively calls the Kotlin defaults constructor so that missing fields take
 * the data class defaults. Writing emits all nine keys in a fixed order. The only mutable state is
 * the cached reflective constructor, filled on the first read that lacks a field.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublishEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishEvent>() {
  /**
   * Key order matters: selectName returns the index into this list, and the when branches in
   * fromJson match it as 0 for category through 8 for userId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "action",
      "data", "sessionId", "serial", "facilityId", "channelId", "timeStamp", "userId")

  /**
   * One String adapter serves all five non-null string fields, not just category.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * Map<String, Any> is looked up through a parameterized type so the delegate sees the key and
   * value types; its result may be null, which is why data is not null-checked below.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeStamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<PublishEvent>? = null

  /**
   * Capacity 34 is the exact length of the result: 21 characters of prefix, 12 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PublishEvent").append(')') }

  override fun fromJson(reader: JsonReader): PublishEvent {
    var category: String? = null
    var action: String? = null
    var data: Map<String, Any>? = null
    var sessionId: String? = null
    var serial: String? = null
    var facilityId: String? = null
    var channelId: String? = null
    // Starts at 0L; if timeStamp is absent its bit stays set, so the defaults constructor ignores
    // this value and uses the class default.
    var timeStamp: Long? = 0L
    var nullableStringValue: String? = null
    // A set bit means that parameter is still missing; -1 marks all of them as missing, and each
    // branch clears its own bit, from 0x1 for category up to 0x100 for userId.
    var mask0 = -1
    reader.beginObject()
    // A repeated key simply overwrites the earlier value, and its bit stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key must also be consumed, so the next hasNext sees the
          // following key.
          reader.skipValue()
        }
        0 -> {
          // category
          category = stringAdapter.fromJson(reader)
          if (category == null) {
            // An explicit JSON null for a non-null field throws; only a missing key falls back to
            // the default.
            throw Util.unexpectedNull("category", "category", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // action
          action = stringAdapter.fromJson(reader)
          if (action == null) {
            throw Util.unexpectedNull("action", "action", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // data
          data = nullableMapOfStringAnyAdapter.fromJson(reader)
          // A JSON null for data still clears the bit and yields a null map, which matches the
          // default.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // sessionId
          sessionId = stringAdapter.fromJson(reader)
          if (sessionId == null) {
            throw Util.unexpectedNull("sessionId", "sessionId", reader)
          }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // serial
          serial = stringAdapter.fromJson(reader)
          if (serial == null) {
            throw Util.unexpectedNull("serial", "serial", reader)
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // facilityId
          facilityId = stringAdapter.fromJson(reader)
          if (facilityId == null) {
            throw Util.unexpectedNull("facilityId", "facilityId", reader)
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // channelId
          channelId = stringAdapter.fromJson(reader)
          if (channelId == null) {
            throw Util.unexpectedNull("channelId", "channelId", reader)
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // timeStamp
          timeStamp = longAdapter.fromJson(reader)
          if (timeStamp == null) {
            throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
          }
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // userId
          nullableStringValue = nullableStringAdapter.fromJson(reader)
          // userId ends up null whether it is absent or sent as null, but only the absent case
          // leaves the bit set.
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has its low nine bits cleared, meaning every key was seen. For example, JSON with
    // only category and timeStamp leaves mask0 at 0xffffff7e, so the reflective branch runs and
    // the other seven fields take their defaults.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PublishEvent(
          category = category!!,
          action = action!!,
          data = data,
          sessionId = sessionId!!,
          serial = serial!!,
          facilityId = facilityId!!,
          channelId = channelId!!,
          timeStamp = timeStamp!!,
          userId = nullableStringValue
      )
    } else {
      // Reflectively invoke the synthetic constructor defaulting all unset parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PublishEvent> = this.constructorRef ?:
          PublishEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Map::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .apply { this@PublishEventJsonAdapter.constructorRef = this }
      // For each set bit among its nine parameters, the defaults constructor uses the default and
      // ignores the null or placeholder passed in that slot.
      return localConstructor.newInstance(
          category,
          action,
          data,
          sessionId,
          serial,
          facilityId,
          channelId,
          timeStamp,
          nullableStringValue,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every field is written unconditionally in declaration order; a null data or userId goes
   * through its nullable adapter, and whether that key is kept then depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PublishEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("data")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("serial")
    stringAdapter.toJson(writer, value_.serial)
    writer.name("facilityId")
    stringAdapter.toJson(writer, value_.facilityId)
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("timeStamp")
    longAdapter.toJson(writer, value_.timeStamp)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
