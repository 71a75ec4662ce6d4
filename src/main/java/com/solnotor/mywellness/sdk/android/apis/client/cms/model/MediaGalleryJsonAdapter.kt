/*
 * Converts MediaGallery values to and from a JSON object with the single key items, which holds a
 * nullable list of MediaGalleryItem read through a list adapter obtained from Moshi. Unknown keys
 * are skipped. A one-bit mask records whether items was present. If it was, the constructor is
 * called directly; if not, a cached reflective constructor is used so that items takes its
 * default. toJson always writes the items key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class MediaGalleryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaGallery>() {
  /**
   * There is one key, so selectName can return only 0 for items or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val nullableListOfMediaGalleryItemAdapter: JsonAdapter<List<MediaGalleryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaGalleryItem::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<MediaGallery>? = null

  override fun fromJson(reader: JsonReader): MediaGallery? {
    var items: List<MediaGalleryItem>? = null
    // Only bit 0 is used. Reading items clears it, even when the value is a JSON null.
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
          // A JSON null here yields a null list and still counts as present, so it is passed to
          // the constructor as null instead of falling back to the default.
          items = nullableListOfMediaGalleryItemAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 is clear and items was seen. An object such as {} keeps mask0 at -1
    // and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      MediaGallery(
        items
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MediaGallery::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask follows items, and a null fills the marker parameter, matching the lookup of
      // List, int and the marker class.
      localConstructor.newInstance(
          items,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaGallery?) {
    // A null MediaGallery is refused; callers that need to write nulls must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfMediaGalleryItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * The capacity 34 is the length of the prefix (21), the type name (12) and the closing
   * parenthesis (1).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MediaGallery").append(')') }
}
