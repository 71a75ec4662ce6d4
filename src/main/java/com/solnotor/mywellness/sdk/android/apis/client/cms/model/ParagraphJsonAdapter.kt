/*
 * Converts Paragraph values to and from JSON objects using Moshi. fromJson reads six keys: five
 * string keys go through one shared nullable String adapter, and the mediaGallery key goes through
 * a nullable MediaGallery adapter obtained from Moshi. A bitmask records which keys appeared. If
 * all six were present the ordinary constructor runs; otherwise a reflective constructor, looked
 * up once and cached, is given the mask so that absent properties take their defaults. toJson
 * writes all six keys in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class ParagraphJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Paragraph>() {
  /**
   * selectName returns each key's position in this list. The positions 0 to 5 must stay in line
   * with the branches in fromJson and with the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "mediaGallery", "entityLink", "entityType", "link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMediaGalleryAdapter: JsonAdapter<MediaGallery?> =
      moshi.adapter(MediaGallery::class.java, emptySet(), "mediaGallery")

  /**
   * This caches the reflective constructor after its first lookup. Volatile makes the stored
   * reference visible to other threads, and concurrent first lookups each store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Paragraph>? = null

  override fun fromJson(reader: JsonReader): Paragraph? {
    var mediaGallery: MediaGallery? = null
    // Each key read clears one bit: title 0, description 1, mediaGallery 2, entityLink 3,
    // entityType 4, link 5. Explicit JSON nulls clear their bit too, so they are kept as null
    // rather than replaced by defaults.
    var mask0 = -1
    var title: String? = null
    var description: String? = null
    var entityLink: String? = null
    var entityType: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // The nested object is parsed entirely by the delegate adapter, which leaves the reader
          // positioned at the next key of this object.
          mediaGallery = nullableMediaGalleryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          entityLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits clear, meaning every key was seen. Example: if only link is
    // missing, mask0 is 0xffffffe0. That differs, so the reflective path runs with bit 5 set and
    // link takes its default.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      Paragraph(
        title,
        description,
        mediaGallery,
        entityLink,
        entityType,
        link
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Paragraph::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          MediaGallery::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the looked-up signature: the six properties in declaration order,
      // then the mask, then null for the marker parameter.
      localConstructor.newInstance(
          title,
          description,
          mediaGallery,
          entityLink,
          entityType,
          link,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Paragraph?) {
    // A null Paragraph is refused; callers that need to write nulls must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("mediaGallery")
    nullableMediaGalleryAdapter.toJson(writer, value_.mediaGallery)
    writer.name("entityLink")
    nullableStringAdapter.toJson(writer, value_.entityLink)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the built text: the 21-character prefix, the 9-character type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Paragraph").append(')') }
}
