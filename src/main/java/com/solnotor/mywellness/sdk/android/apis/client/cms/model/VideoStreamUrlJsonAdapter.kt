/*
 * Converts VideoStreamUrl to and from a JSON object with keys id, hls, mp4, chromecast and
 * airPlay. fromJson reads the keys in any order into locals and records in a bit mask which ones
 * appeared. When all five appeared, it builds the object with the plain constructor. Otherwise it
 * uses Kotlin's default-argument constructor, so absent keys take their empty-string defaults.
 * toJson always writes all five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoStreamUrlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoStreamUrl>() {
  /**
   * The position in this list is what selectName returns, so this order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hls", "mp4", "chromecast",
      "airPlay")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Filled on the first read that lacks a key. Concurrent first reads may each look the
   * constructor up, and whichever value is stored serves later calls.
   */
  @Volatile
  private var constructorRef: Constructor<VideoStreamUrl>? = null

  /**
   * Capacity 36 is exactly 21 + 14 + 1 characters of the three appended pieces.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VideoStreamUrl").append(')')
      }

  override fun fromJson(reader: JsonReader): VideoStreamUrl {
    var id: String? = null
      var hls: String? = null
      var mp4: String? = null
      var chromecast: String? = null
      var airPlay: String? = null
    // Starts with all bits set. Each key read clears its bit, so a bit still set means "use the
    // default" for that parameter.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here even though the property has a default; only an absent key
          // falls back to the default.
          id = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          hls = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hls", "hls", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          mp4 = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("mp4", "mp4", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          chromecast = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("chromecast", "chromecast", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          airPlay = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("airPlay", "airPlay", reader)
          mask = mask and 0x00000010.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every key was present. Example: reading
    // only id and hls leaves 0xfffffffc, which takes the else branch with mp4, chromecast and
    // airPlay defaulted.
    if (mask == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return VideoStreamUrl(
        id = id as String,
        hls = hls as String,
        mp4 = mp4 as String,
        chromecast = chromecast as String,
        airPlay = airPlay as String,
      )
    } else {
      // Resolves the synthetic constructor that takes the five values, the mask and a marker; null
      // is passed for the marker.
      val localConstructor: Constructor<VideoStreamUrl> = this.constructorRef ?:
      VideoStreamUrl::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        id,
        hls,
        mp4,
        chromecast,
        airPlay,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoStreamUrl?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("hls")
    stringAdapter.toJson(writer, value_.hls)

    writer.name("mp4")
    stringAdapter.toJson(writer, value_.mp4)

    writer.name("chromecast")
    stringAdapter.toJson(writer, value_.chromecast)

    writer.name("airPlay")
    stringAdapter.toJson(writer, value_.airPlay)

    writer.endObject()
  }
}
