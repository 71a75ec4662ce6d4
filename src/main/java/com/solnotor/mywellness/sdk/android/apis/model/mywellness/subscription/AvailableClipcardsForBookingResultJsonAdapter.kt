/*
 * Converts AvailableClipcardsForBookingResult to and from JSON. fromJson reads only the return
 * name, passes its value to the list adapter and skips all other names. Unlike the list's adapter,
 * a JSON null for return is accepted and kept as a null result. A bit mask records whether return
 * was present, choosing between the plain constructor and a reflectively found default-argument
 * constructor, which is cached after its first lookup. toJson always writes return, passing the
 * result to the list adapter even when it is null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AvailableClipcardsForBookingResultJsonAdapter(
    moshi: Moshi) : JsonAdapter<AvailableClipcardsForBookingResult>() {

  @Volatile
  private var constructorRef: Constructor<AvailableClipcardsForBookingResult>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("return")
  private val nullableAvailableClipcardsForBookingListAdapter:
      JsonAdapter<AvailableClipcardsForBookingList?> =
      moshi.adapter(AvailableClipcardsForBookingList::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): AvailableClipcardsForBookingResult {
    var result: AvailableClipcardsForBookingList? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null still clears bit 0, so it counts as present.
          result = nullableAvailableClipcardsForBookingListAdapter.fromJson(reader)
          // Marks the parameter as present so its default is not used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when return appeared, since bit 0 was cleared from -1 to give -2.
    if (mask0 == 0xfffffffe.toInt()) {
      return AvailableClipcardsForBookingResult(
          result = result
      )
    } else {
      // Missing parameters fall back to the defaults of the synthetic constructor.
      val localConstructor: Constructor<AvailableClipcardsForBookingResult> =
          this.constructorRef ?: AvailableClipcardsForBookingResult::class.java.getDeclaredConstructor(
              AvailableClipcardsForBookingList::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, the constructor applies the default null for result, so a missing
      // return gives the same object as an explicit null.
      return localConstructor.newInstance(
          result,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Only a null outer value throws; a null result inside it is written under return.
   */
  override fun toJson(writer: JsonWriter, value: AvailableClipcardsForBookingResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("return")
    nullableAvailableClipcardsForBookingListAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  /**
   * The capacity 56 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(56) {append("GeneratedJsonAdapter(").append("AvailableClipcardsForBookingResult").append(')') }
}
