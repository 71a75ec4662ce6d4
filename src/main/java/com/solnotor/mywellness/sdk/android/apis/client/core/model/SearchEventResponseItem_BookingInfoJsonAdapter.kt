/*
 * Maps a BookingInfo to and from a JSON object with seventeen named entries, each a nullable
 * Boolean, Int, String or list of Int. fromJson matches each incoming name against the options
 * table and passes the value to one of four shared adapters by type. It builds the object only
 * after the closing brace is read. toJson writes all seventeen names in the options order. The
 * four adapters are resolved from the Moshi instance when this adapter is constructed, so a type
 * Moshi cannot handle fails then rather than during parsing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchEventResponseItem_BookingInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchEventResponseItem.BookingInfo>() {
  /**
   * Each name's position here is the index selectName returns, and branches 0 to 16 in fromJson
   * depend on it. For example, "bookingOpensOn" sits at index 7 and so lands in bookingOpensOn. A
   * new name has to go at the end with its own branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("bookingAvailable","bookingAvailableForGroups",
      "bookingOpensOnMinutesInAdvance","bookingCloseMinutesInAdvance", "bookingDaysInAdvance","bookingHasWaitingList",
      "bookingMinutesInAdvance","bookingOpensOn","bookingTimeInAdvanceType","bookingTimeInAdvanceValue",
      "bookingUserStatus","cancellationMinutesInAdvance","checkInClosesOn","checkInStartsOn","dayInAdvanceStartHour",
      "dayInAdvanceStartMinutes","priorityBookingMinutesInAdvance")

  /**
   * The capacity 57 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 35 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.BookingInfo").append(')')
    }
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>  = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bookingAvailable")
  /**
   * Types.newParameterizedType builds the runtime type List<Integer>, so Moshi can choose an
   * element adapter for Integer when it resolves the list adapter.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?>  = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "bookingAvailableForGroups")
  /**
   * One instance serves all nine Int fields. The name passed here is only the first field that
   * uses it, and the same holds for the Boolean and String adapters.
   */
  private val nullableIntAdapter: JsonAdapter<Int?>  = moshi.adapter(Int::class.javaObjectType, emptySet(), "bookingOpensOnMinutesInAdvance")
  private val nullableStringAdapter: JsonAdapter<String?>  = moshi.adapter(String::class.java, emptySet(), "bookingOpensOn")

  public override fun fromJson(reader: JsonReader): SearchEventResponseItem.BookingInfo {
    // Every local starts null and changes only if its name appears, so an empty object {} produces
    // a BookingInfo with all seventeen fields null. No field is required.
    var bookingAvailable: Boolean? = null
    var bookingAvailableForGroups: List<Int>? = null
    var bookingOpensOnMinutesInAdvance: Int? = null
    var bookingCloseMinutesInAdvance: Int? = null
    var bookingDaysInAdvance: Int? = null
    var bookingHasWaitingList: Boolean? = null
    var bookingMinutesInAdvance: Int? = null
    var bookingOpensOn: String? = null
    var bookingTimeInAdvanceType: String? = null
    var bookingTimeInAdvanceValue: Int? = null
    var bookingUserStatus: String? = null
    var cancellationMinutesInAdvance: Int? = null
    var checkInClosesOn: String? = null
    var checkInStartsOn: String? = null
    var dayInAdvanceStartHour: Int? = null
    var dayInAdvanceStartMinutes: Int? = null
    var priorityBookingMinutesInAdvance: Int? = null

    // beginObject fails unless the next token is an object, so a JSON null at this point is an
    // error rather than a null result.
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice is assigned twice, and the later value wins. On -1 the name has
      // not been consumed, so skipName must run before skipValue to keep the reader in step.
      when (reader.selectName(options)) {
        0 -> bookingAvailable = nullableBooleanAdapter.fromJson(reader)
        1 -> bookingAvailableForGroups = nullableListOfIntAdapter.fromJson(reader)
        2 -> bookingOpensOnMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        3 -> bookingCloseMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        4 -> bookingDaysInAdvance = nullableIntAdapter.fromJson(reader)
        5 -> bookingHasWaitingList = nullableBooleanAdapter.fromJson(reader)
        6 -> bookingMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        7 -> bookingOpensOn = nullableStringAdapter.fromJson(reader)
        8 -> bookingTimeInAdvanceType = nullableStringAdapter.fromJson(reader)
        9 -> bookingTimeInAdvanceValue = nullableIntAdapter.fromJson(reader)
        10 -> bookingUserStatus = nullableStringAdapter.fromJson(reader)
        11 -> cancellationMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        12 -> checkInClosesOn = nullableStringAdapter.fromJson(reader)
        13 -> checkInStartsOn = nullableStringAdapter.fromJson(reader)
        14 -> dayInAdvanceStartHour = nullableIntAdapter.fromJson(reader)
        15 -> dayInAdvanceStartMinutes = nullableIntAdapter.fromJson(reader)
        16 -> priorityBookingMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, so this list has to follow the constructor's parameter
    // order exactly. Swapping two Int arguments, such as bookingCloseMinutesInAdvance and
    // bookingDaysInAdvance, would still compile but would mix up the values.
    return SearchEventResponseItem.BookingInfo(bookingAvailable, bookingAvailableForGroups,
        bookingOpensOnMinutesInAdvance, bookingCloseMinutesInAdvance, bookingDaysInAdvance, bookingHasWaitingList,
        bookingMinutesInAdvance, bookingOpensOn, bookingTimeInAdvanceType, bookingTimeInAdvanceValue, bookingUserStatus,
        cancellationMinutesInAdvance, checkInClosesOn, checkInStartsOn, dayInAdvanceStartHour, dayInAdvanceStartMinutes,
        priorityBookingMinutesInAdvance)
  }

  public override fun toJson(writer: JsonWriter, value: SearchEventResponseItem.BookingInfo?) {
    // A nullable value is expected to go through nullSafe(), which writes the JSON null itself
    // before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null. With Moshi's JsonWriter, whether such a
    // name appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("bookingAvailable")
    nullableBooleanAdapter.toJson(writer, value.bookingAvailable)
    writer.name("bookingAvailableForGroups")
    nullableListOfIntAdapter.toJson(writer, value.bookingAvailableForGroups)
    writer.name("bookingOpensOnMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value.bookingOpensOnMinutesInAdvance)
    writer.name("bookingCloseMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value.bookingCloseMinutesInAdvance)
    writer.name("bookingDaysInAdvance")
    nullableIntAdapter.toJson(writer, value.bookingDaysInAdvance)
    writer.name("bookingHasWaitingList")
    nullableBooleanAdapter.toJson(writer, value.bookingHasWaitingList)
    writer.name("bookingMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value.bookingMinutesInAdvance)
    writer.name("bookingOpensOn")
    nullableStringAdapter.toJson(writer, value.bookingOpensOn)
    writer.name("bookingTimeInAdvanceType")
    nullableStringAdapter.toJson(writer, value.bookingTimeInAdvanceType)
    writer.name("bookingTimeInAdvanceValue")
    nullableIntAdapter.toJson(writer, value.bookingTimeInAdvanceValue)
    writer.name("bookingUserStatus")
    nullableStringAdapter.toJson(writer, value.bookingUserStatus)
    writer.name("cancellationMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value.cancellationMinutesInAdvance)
    writer.name("checkInClosesOn")
    nullableStringAdapter.toJson(writer, value.checkInClosesOn)
    writer.name("checkInStartsOn")
    nullableStringAdapter.toJson(writer, value.checkInStartsOn)
    writer.name("dayInAdvanceStartHour")
    nullableIntAdapter.toJson(writer, value.dayInAdvanceStartHour)
    writer.name("dayInAdvanceStartMinutes")
    nullableIntAdapter.toJson(writer, value.dayInAdvanceStartMinutes)
    writer.name("priorityBookingMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value.priorityBookingMinutesInAdvance)
    writer.endObject()
  }
}
