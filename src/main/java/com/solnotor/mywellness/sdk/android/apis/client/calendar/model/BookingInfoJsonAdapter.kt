/*
 * Maps BookingInfo, whose twelve properties are nullable strings, ints and booleans defaulting to
 * null, to and from a flat JSON object. fromJson matches each name against options, reads it with
 * the adapter for its type and clears that property's bit in mask0; unknown names are skipped. If
 * all twelve were present it calls the constructor directly. Otherwise it passes the mask to the
 * defaults constructor, found reflectively once and kept in constructorRef. toJson always emits
 * all twelve names in options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

public class BookingInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingInfo>() {
  /**
   * The index of each name is both its when branch in fromJson and its bit in mask0, 1 shl index.
   * Moving a name means changing both; for example, dayInAdvanceStartMinutes is index 11, bit
   * 0x800.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookingOpensOn",
      "bookingOpensOnMinutesInAdvance", "priorityBookingMinutesInAdvance",
      "cancellationMinutesInAdvance", "bookingCloseMinutesInAdvance", "bookingHasWaitingList",
      "bookingTimeInAdvanceType", "bookingTimeInAdvanceValue", "bookingUserStatus",
      "bookingAvailable", "dayInAdvanceStartHour", "dayInAdvanceStartMinutes")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bookingOpensOn")

  /**
   * javaObjectType asks for the boxed Integer adapter, matching the Int? properties; this one
   * adapter serves all seven Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "bookingOpensOnMinutesInAdvance")

  /**
   * Shared by the two Boolean fields, bookingHasWaitingList and bookingAvailable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bookingHasWaitingList")

  @Volatile
  private var constructorRef: Constructor<BookingInfo>? = null

  /**
   * 33 = 21 for the prefix + 11 for "BookingInfo" + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BookingInfo").append(')') }

  public override fun fromJson(reader: JsonReader): BookingInfo {
    // Every local starts null, which is also each property's declared default, so a missing key
    // and an explicit null end with the same value.
    var bookingOpensOn0: String? = null
    var bookingOpensOnMinutesInAdvance0: Int? = null
    var priorityBookingMinutesInAdvance0: Int? = null
    var cancellationMinutesInAdvance0: Int? = null
    var bookingCloseMinutesInAdvance0: Int? = null
    var bookingHasWaitingList0: Boolean? = null
    var bookingTimeInAdvanceType0: String? = null
    var bookingTimeInAdvanceValue0: Int? = null
    var bookingUserStatus0: String? = null
    var bookingAvailable0: Boolean? = null
    var dayInAdvanceStartHour0: Int? = null
    var dayInAdvanceStartMinutes0: Int? = null
    // All 32 bits start set; reading a property clears its bit, whether the JSON value is null or
    // not.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // bookingOpensOn
          bookingOpensOn0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // bookingOpensOnMinutesInAdvance
          bookingOpensOnMinutesInAdvance0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // priorityBookingMinutesInAdvance
          priorityBookingMinutesInAdvance0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // cancellationMinutesInAdvance
          cancellationMinutesInAdvance0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // bookingCloseMinutesInAdvance
          bookingCloseMinutesInAdvance0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // bookingHasWaitingList
          bookingHasWaitingList0 = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // bookingTimeInAdvanceType
          bookingTimeInAdvanceType0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // bookingTimeInAdvanceValue
          bookingTimeInAdvanceValue0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // bookingUserStatus
          bookingUserStatus0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // bookingAvailable
          bookingAvailable0 = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          // dayInAdvanceStartHour
          dayInAdvanceStartHour0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          // dayInAdvanceStartMinutes
          dayInAdvanceStartMinutes0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so extra fields of any shape leave
          // the loop in step.
          reader.skipValue()
        }
      }
    }
    // The loop has exhausted hasNext, so the reader sits at the closing brace that endObject
    // expects.
    reader.endObject()
    // 0xfffff000 means bits 0 to 11 were all cleared. Example: {"bookingAvailable":true} gives -1
    // and ~0x200 = 0xfffffdff, so the else branch runs. The eleven still-set bits select their
    // null defaults, giving the same object the direct call would build.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BookingInfo(
        bookingOpensOn = bookingOpensOn0,
        bookingOpensOnMinutesInAdvance = bookingOpensOnMinutesInAdvance0,
        priorityBookingMinutesInAdvance = priorityBookingMinutesInAdvance0,
        cancellationMinutesInAdvance = cancellationMinutesInAdvance0,
        bookingCloseMinutesInAdvance = bookingCloseMinutesInAdvance0,
        bookingHasWaitingList = bookingHasWaitingList0,
        bookingTimeInAdvanceType = bookingTimeInAdvanceType0,
        bookingTimeInAdvanceValue = bookingTimeInAdvanceValue0,
        bookingUserStatus = bookingUserStatus0,
        bookingAvailable = bookingAvailable0,
        dayInAdvanceStartHour = dayInAdvanceStartHour0,
        dayInAdvanceStartMinutes = dayInAdvanceStartMinutes0
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BookingInfo::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // Arguments follow the parameter types above one for one: twelve boxed property values, the
      // primitive int mask, and a null for the DefaultConstructorMarker slot. A mismatch in count
      // or order makes the lookup or the call fail.
      localConstructor.newInstance(
          bookingOpensOn0,
          bookingOpensOnMinutesInAdvance0,
          priorityBookingMinutesInAdvance0,
          cancellationMinutesInAdvance0,
          bookingCloseMinutesInAdvance0,
          bookingHasWaitingList0,
          bookingTimeInAdvanceType0,
          bookingTimeInAdvanceValue0,
          bookingUserStatus0,
          bookingAvailable0,
          dayInAdvanceStartHour0,
          dayInAdvanceStartMinutes0,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: BookingInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names go out in options order. Null values pass through the nullable adapters, and the
    // writer's own null setting decides whether they appear as JSON null.
    writer.beginObject()
    writer.name("bookingOpensOn")
    this.nullableStringAdapter.toJson(writer, value.bookingOpensOn)
    writer.name("bookingOpensOnMinutesInAdvance")
    this.nullableIntAdapter.toJson(writer, value.bookingOpensOnMinutesInAdvance)
    writer.name("priorityBookingMinutesInAdvance")
    this.nullableIntAdapter.toJson(writer, value.priorityBookingMinutesInAdvance)
    writer.name("cancellationMinutesInAdvance")
    this.nullableIntAdapter.toJson(writer, value.cancellationMinutesInAdvance)
    writer.name("bookingCloseMinutesInAdvance")
    this.nullableIntAdapter.toJson(writer, value.bookingCloseMinutesInAdvance)
    writer.name("bookingHasWaitingList")
    this.nullableBooleanAdapter.toJson(writer, value.bookingHasWaitingList)
    writer.name("bookingTimeInAdvanceType")
    this.nullableStringAdapter.toJson(writer, value.bookingTimeInAdvanceType)
    writer.name("bookingTimeInAdvanceValue")
    this.nullableIntAdapter.toJson(writer, value.bookingTimeInAdvanceValue)
    writer.name("bookingUserStatus")
    this.nullableStringAdapter.toJson(writer, value.bookingUserStatus)
    writer.name("bookingAvailable")
    this.nullableBooleanAdapter.toJson(writer, value.bookingAvailable)
    writer.name("dayInAdvanceStartHour")
    this.nullableIntAdapter.toJson(writer, value.dayInAdvanceStartHour)
    writer.name("dayInAdvanceStartMinutes")
    this.nullableIntAdapter.toJson(writer, value.dayInAdvanceStartMinutes)
    writer.endObject()
  }
}
