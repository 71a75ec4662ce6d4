/*
 * Converts UserDataRequest to and from JSON for Moshi, using three properties: a required non-null
 * source string and two nullable dates. fromJson matches each field name against a prebuilt
 * options table and hands each value to a String or Date adapter. It records which properties
 * appeared in a bitmask. If any property is absent, it builds the object through a constructor
 * found by reflection that takes the mask, and caches that constructor after first use. toJson
 * always writes all three fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.userdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util

class UserDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataRequest>() {

  /**
   * The order of these names fixes the indices 0, 1 and 2 that fromJson switches on, so they must
   * stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "startedAt",
      "endedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * One nullable Date adapter serves both startedAt and endedAt.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startedAt")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing on first
   * use may each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<UserDataRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UserDataRequest"})"

  override fun fromJson(reader: JsonReader): UserDataRequest {
    var source: String? = null
    var startedAt: Date? = null
    var endedAt: Date? = null
    // one bit per property, cleared once the property has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for source is rejected here, unlike the dates, which accept null.
          source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
              "source", reader)
          // Clearing bit 0 marks source as read; for example, reading source and endedAt leaves -1
          // and ~1 and ~4, which is 0xfffffffa.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          startedAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          endedAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low three bits are all cleared only when every property appeared; a repeated key clears
    // the same bit again and its last value wins.
    if (mask0 == 0xfffffff8.toInt()) {
      return UserDataRequest(source as String, startedAt, endedAt)
    } else {
      // some properties are missing: use the synthetic constructor that applies the defaults
      val localConstructor: Constructor<UserDataRequest> = this.constructorRef
          ?: UserDataRequest::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
              Date::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the constructor which parameters to fill with their declared
      // defaults.
      return localConstructor.newInstance(
          source,
          startedAt,
          endedAt,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserDataRequest?) {
    if (value_ == null) {
      // A null value is rejected; the message points to nullSafe() for writing nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("startedAt")
    nullableDateAdapter.toJson(writer, value_.startedAt)
    writer.name("endedAt")
    nullableDateAdapter.toJson(writer, value_.endedAt)
    writer.endObject()
  }
}
