/*
 * Converts MediaGalleryItem values to and from JSON objects using Moshi. fromJson reads the keys
 * contentType and url through one nullable String adapter and skips any other key. It tracks which
 * keys it saw in a bitmask. When both keys were present it uses the ordinary constructor;
 * otherwise it uses a cached reflective constructor that fills the missing properties with their
 * defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class MediaGalleryItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaGalleryItem>() {
  /**
   * The key order gives the branch numbers in fromJson: contentType is 0 and url is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentType", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<MediaGalleryItem>? = null

  override fun fromJson(reader: JsonReader): MediaGalleryItem? {
    // Bit 0 is cleared when contentType is read and bit 1 when url is read. This happens even if
    // the value is a JSON null, so an explicit null is kept rather than replaced by a default.
    var mask0 = -1
    var contentType: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Example: if only url appears, mask0 is 0xfffffffe. That differs from 0xfffffffc, so the
    // reflective path runs with bit 0 set and contentType takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      MediaGalleryItem(
        contentType,
        url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MediaGalleryItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask and a null marker follow the two properties to match the signature looked up
      // above.
      localConstructor.newInstance(
          contentType,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaGalleryItem?) {
    // A null value is refused; callers that need to write nulls must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the text built below: 21 characters for the prefix, 16 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MediaGalleryItem").append(')') }
}
