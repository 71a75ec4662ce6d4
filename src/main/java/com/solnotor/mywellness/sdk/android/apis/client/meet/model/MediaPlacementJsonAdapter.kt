/*
 * Converts MediaPlacement to and from JSON with Moshi. fromJson reads the seven string keys in any
 * order, skips unknown ones and tracks which keys it saw in a bit mask. If all seven were seen, it
 * calls the constructor directly. Otherwise it passes the mask to Kotlin's synthetic
 * default-arguments constructor, found by reflection and cached, so missing properties take their
 * declared defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlacement>() {
  /**
   * Capacity 36 is exactly the length of "GeneratedJsonAdapter(MediaPlacement)" (21 + 14 + 1).
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MediaPlacement").append(')')
    }

  /**
   * Index order here matches the when branches in fromJson: selectName returns 0 for AudioHostUrl
   * through 6 for TurnControlUrl, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AudioHostUrl", "AudioFallbackUrl",
      "ScreenDataUrl", "ScreenSharingUrl", "ScreenViewingUrl", "SignalingUrl", "TurnControlUrl")

  /**
   * This non-null String adapter is shared by all seven properties, so a JSON null for any of them
   * makes fromJson throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "AudioHostUrl")

  /**
   * Filled on the first use of the defaults path; volatile so that a constructor found on one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<MediaPlacement>? = null

  public override fun fromJson(reader: JsonReader): MediaPlacement {
    var audioHostUrl: String? = null
    var audioFallbackUrl: String? = null
    var screenDataUrl: String? = null
    var screenSharingUrl: String? = null
    var screenViewingUrl: String? = null
    var signalingUrl: String? = null
    var turnControlUrl: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          audioHostUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("AudioHostUrl", "AudioHostUrl", reader)
          // Bit i stands for property i in options. A repeated key overwrites the earlier value
          // and clears the same bit again.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          audioFallbackUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("AudioFallbackUrl", "AudioFallbackUrl", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          screenDataUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ScreenDataUrl", "ScreenDataUrl", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          screenSharingUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ScreenSharingUrl", "ScreenSharingUrl", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          screenViewingUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ScreenViewingUrl", "ScreenViewingUrl", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          signalingUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("SignalingUrl", "SignalingUrl", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          turnControlUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("TurnControlUrl", "TurnControlUrl", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven properties present: no defaults needed.
    if (mask0 == -128) {
      return MediaPlacement(
          AudioHostUrl = audioHostUrl as String,
          AudioFallbackUrl = audioFallbackUrl as String,
          ScreenDataUrl = screenDataUrl as String,
          ScreenSharingUrl = screenSharingUrl as String,
          ScreenViewingUrl = screenViewingUrl as String,
          SignalingUrl = signalingUrl as String,
          TurnControlUrl = turnControlUrl as String
      )
    } else {
      // Example: if only AudioHostUrl is present, mask0 = -2, so bits 1 to 6 tell the synthetic
      // constructor to ignore the null arguments for those six and use the "" defaults.
      val localConstructor: Constructor<MediaPlacement> = this.constructorRef
          ?: MediaPlacement::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          audioHostUrl,
          audioFallbackUrl,
          screenDataUrl,
          screenSharingUrl,
          screenViewingUrl,
          signalingUrl,
          turnControlUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MediaPlacement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every property, empty strings included, so output read back by fromJson always takes
    // the direct-constructor path.
    writer.beginObject()
    writer.name("AudioHostUrl")
    stringAdapter.toJson(writer, value.AudioHostUrl)
    writer.name("AudioFallbackUrl")
    stringAdapter.toJson(writer, value.AudioFallbackUrl)
    writer.name("ScreenDataUrl")
    stringAdapter.toJson(writer, value.ScreenDataUrl)
    writer.name("ScreenSharingUrl")
    stringAdapter.toJson(writer, value.ScreenSharingUrl)
    writer.name("ScreenViewingUrl")
    stringAdapter.toJson(writer, value.ScreenViewingUrl)
    writer.name("SignalingUrl")
    stringAdapter.toJson(writer, value.SignalingUrl)
    writer.name("TurnControlUrl")
    stringAdapter.toJson(writer, value.TurnControlUrl)
    writer.endObject()
  }
}
