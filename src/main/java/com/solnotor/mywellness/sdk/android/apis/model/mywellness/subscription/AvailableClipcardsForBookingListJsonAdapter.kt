/*
 * Converts AvailableClipcardsForBookingList to and from JSON. fromJson walks the object's names,
 * passes the item array to a list adapter built once from the Moshi instance, and skips every
 * other name. A bit mask records whether item was seen: if it was, the plain constructor is
 * called; if not, the class's default-argument constructor is found by reflection and cached, so
 * the list gets its empty default. toJson always writes item.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableClipcardsForBookingListJsonAdapter(
    moshi: Moshi) : JsonAdapter<AvailableClipcardsForBookingList>() {

  @Volatile
  private var constructorRef: Constructor<AvailableClipcardsForBookingList>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("item")
  private val mutableListOfAvailableClipcardsForBookingItemAdapter:
      JsonAdapter<MutableList<AvailableClipcardsForBookingItem>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      AvailableClipcardsForBookingItem::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): AvailableClipcardsForBookingList {
    var items: MutableList<AvailableClipcardsForBookingItem>? = null
    // All bits set means no parameter was seen yet; bit 0 stands for items.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for item fails with an error naming both items and item; a repeated item
          // replaces the earlier list.
          items = mutableListOfAvailableClipcardsForBookingItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "item", reader)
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
    // Clearing bit 0 turns -1 into -2, so this holds only when item was read.
    if (mask0 == 0xfffffffe.toInt()) {
      return AvailableClipcardsForBookingList(
          items = items as MutableList<AvailableClipcardsForBookingItem>
      )
    } else {
      // Missing parameters fall back to the defaults of the synthetic constructor.
      val localConstructor: Constructor<AvailableClipcardsForBookingList> =
          this.constructorRef ?: AvailableClipcardsForBookingList::class.java.getDeclaredConstructor(
              MutableList::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here mask0 is still -1; bit 0 being set makes the constructor ignore the null items and
      // use its default.
      return localConstructor.newInstance(
          items,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws instead of writing null; an empty list is still written as an item array.
   */
  override fun toJson(writer: JsonWriter, value: AvailableClipcardsForBookingList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    mutableListOfAvailableClipcardsForBookingItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * The capacity 54 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(54) {append("GeneratedJsonAdapter(").append("AvailableClipcardsForBookingList").append(')') }
}
