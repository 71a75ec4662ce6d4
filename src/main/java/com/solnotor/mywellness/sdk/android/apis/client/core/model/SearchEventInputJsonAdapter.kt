/*
 * Converts SearchEventInput objects to and from JSON objects with Moshi. Reading walks the
 * object's names and hands each known value to one of three shared nullable adapters. It also
 * records in a bitmask which of the 14 properties appeared. When all of them appeared, the primary
 * constructor is called directly. Otherwise a default-arguments constructor, looked up by
 * reflection and cached in constructorRef, gives the absent properties their declared defaults.
 * Writing emits all 14 properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A [JsonAdapter] for [SearchEventInput] with [Moshi].
 */
public class SearchEventInputJsonAdapter(moshi: Moshi) : JsonAdapter<SearchEventInput>() {
  /**
   * selectName returns a name's position in this list, and both the when branches and the mask
   * bits below rely on that index, so reordering or inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loadParticipants", "eventTypes",
      "staffId", "roleId", "roomId", "liveEvent", "showParticipantDetails",
      "showAlsoEventsWithSyncErrors", "facilityId", "eventTypeId", "fromDate", "toDate", "from", "to")

  /**
   * Shared by loadParticipants, showParticipantDetails and showAlsoEventsWithSyncErrors; the boxed
   * Boolean type lets a JSON null come back as a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loadParticipants")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "eventTypes")

  /**
   * Boxed Int so nulls pass through; the same instance also serves toDate, from and to.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fromDate")

  /**
   * Filled on the first read that lacks some property; concurrent first reads may each look it up
   * and store it, and later reads reuse whatever was stored.
   */
  @Volatile
  private var constructorRef: Constructor<SearchEventInput>? = null

  override fun fromJson(reader: JsonReader): SearchEventInput? = reader.run {
    var loadParticipants: Boolean? = null
    var eventTypes: String? = null
    var staffId: String? = null
    var roleId: String? = null
    var roomId: String? = null
    var liveEvent: String? = null
    var showParticipantDetails: Boolean? = null
    var showAlsoEventsWithSyncErrors: Boolean? = null
    var facilityId: String? = null
    var eventTypeId: String? = null
    var fromDate: Int? = null
    var toDate: Int? = null
    var from: Int? = null
    var to: Int? = null
    // Starts with all 32 bits set; each branch clears the bit matching its option index, so bit n
    // still set afterwards means property n never appeared. An explicit JSON null still clears the
    // bit, so it overrides the constructor default.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          loadParticipants = nullableBooleanAdapter.fromJson(this)
          // Bit 0 here; the later branches clear bits 1 to 13 in option order. A repeated name is
          // read again and the last value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          eventTypes = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          staffId = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          roleId = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          roomId = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          liveEvent = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          showParticipantDetails = nullableBooleanAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          showAlsoEventsWithSyncErrors = nullableBooleanAdapter.fromJson(this)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          facilityId = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          eventTypeId = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          fromDate = nullableIntAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          toDate = nullableIntAdapter.fromJson(this)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          from = nullableIntAdapter.fromJson(this)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          to = nullableIntAdapter.fromJson(this)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Consumes an unknown name and its whole value, nested structures included, so the loop
          // resumes at the next name.
          skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left positioned after this object for the
    // caller.
    endObject()
    // 0xffffc000 is -1 with bits 0 to 13 cleared, reached only when all 14 names appeared, so no
    // default is needed and reflection is skipped.
    if (mask0 == 0xffffc000.toInt()) {
       SearchEventInput(
          loadParticipants = loadParticipants,
          eventTypes = eventTypes,
          staffId = staffId,
          roleId = roleId,
          roomId = roomId,
          liveEvent = liveEvent,
          showParticipantDetails = showParticipantDetails,
          showAlsoEventsWithSyncErrors = showAlsoEventsWithSyncErrors,
          facilityId = facilityId,
          eventTypeId = eventTypeId,
          fromDate = fromDate,
          toDate = toDate,
          from = from,
          to = to
      )
    } else {
      // The Kotlin default-arguments constructor takes the 14 property types, then an int mask and
      // a DefaultConstructorMarker. Example: a body holding only staffId leaves mask0 at
      // 0xfffffffb, so every parameter except the third takes its default.
      val localConstructor: Constructor<SearchEventInput> = this@SearchEventInputJsonAdapter.constructorRef ?:
          SearchEventInput::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this@SearchEventInputJsonAdapter.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot; the mask tells the constructor
      // which passed values to replace with defaults.
      localConstructor.newInstance(
          loadParticipants,
          eventTypes,
          staffId,
          roleId,
          roomId,
          liveEvent,
          showParticipantDetails,
          showAlsoEventsWithSyncErrors,
          facilityId,
          eventTypeId,
          fromDate,
          toDate,
          from,
          to,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null; callers needing that wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: SearchEventInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is named and passed to its adapter even when null, in options order, so the
    // key order of the output is fixed.
    writer.beginObject()
    writer.name("loadParticipants")
    nullableBooleanAdapter.toJson(writer, value.loadParticipants)
    writer.name("eventTypes")
    nullableStringAdapter.toJson(writer, value.eventTypes)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value.staffId)
    writer.name("roleId")
    nullableStringAdapter.toJson(writer, value.roleId)
    writer.name("roomId")
    nullableStringAdapter.toJson(writer, value.roomId)
    writer.name("liveEvent")
    nullableStringAdapter.toJson(writer, value.liveEvent)
    writer.name("showParticipantDetails")
    nullableBooleanAdapter.toJson(writer, value.showParticipantDetails)
    writer.name("showAlsoEventsWithSyncErrors")
    nullableBooleanAdapter.toJson(writer, value.showAlsoEventsWithSyncErrors)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value.facilityId)
    writer.name("eventTypeId")
    nullableStringAdapter.toJson(writer, value.eventTypeId)
    writer.name("fromDate")
    nullableIntAdapter.toJson(writer, value.fromDate)
    writer.name("toDate")
    nullableIntAdapter.toJson(writer, value.toDate)
    writer.name("from")
    nullableIntAdapter.toJson(writer, value.from)
    writer.name("to")
    nullableIntAdapter.toJson(writer, value.to)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 16 of the
   * class name, and the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SearchEventInput").append(')') }
}
