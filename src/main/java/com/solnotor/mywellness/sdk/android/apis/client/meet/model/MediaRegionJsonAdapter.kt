/*
 * Converts MediaRegion to and from JSON with Moshi, reading only the "region" key and using the
 * class's own default when that key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaRegionJsonAdapter(moshi: Moshi) : JsonAdapter<MediaRegion>() {
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MediaRegion").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("region")

  /**
   * Nullable adapter: a JSON null for region is accepted and stored, unlike the string fields of
   * MediaPlacement.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "region")

  @Volatile
  private var constructorRef: Constructor<MediaRegion>? = null

  public override fun fromJson(reader: JsonReader): MediaRegion {
    var region: String? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          region = nullableStringAdapter.fromJson(reader)
          // Setting -2 clears bit 0 even when the value read was null, so an explicit null counts
          // as present and is not replaced by the default.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return MediaRegion(
          region = region
      )
    } else {
      // "region" was absent: let the constructor apply its default.
      val localConstructor: Constructor<MediaRegion> = this.constructorRef
          ?: MediaRegion::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 is still -1 here, so bit 0 is set and the null region passed is ignored in favor of
      // the default.
      return localConstructor.newInstance(
          region,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MediaRegion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region")
    // Whether a null region appears as JSON null or is dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.region)
    writer.endObject()
  }
}
