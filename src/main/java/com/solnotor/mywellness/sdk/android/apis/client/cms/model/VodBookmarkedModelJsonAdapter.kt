/*
 * Converts VodBookmarkedModel to and from a JSON object with keys vodId, channelId and
 * bookmarkedOnUtc, all handled by one shared nullable string adapter. fromJson tracks present keys
 * in a mask. When all three appear, it calls the constructor directly. Otherwise it passes the
 * mask to Kotlin's default-argument constructor, which is looked up once and cached in
 * constructorRef. bookmarkedOnUtc stays a raw string, and no date parsing happens here.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodBookmarkedModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodBookmarkedModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vodId", "channelId",
      "bookmarkedOnUtc")

  /**
   * A single adapter serves all three string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vodId")

  @Volatile
  private var constructorRef: Constructor<VodBookmarkedModel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VodBookmarkedModel").append(')')
      }

  override fun fromJson(reader: JsonReader): VodBookmarkedModel {
    var vodId: String? = null
      var channelId: String? = null
      var bookmarkedOnUtc: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vodId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // A repeated key overwrites the earlier value; its bit is already cleared, so the mask
          // does not change.
          bookmarkedOnUtc = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are cleared. Example: JSON with only vodId leaves 0xfffffffe,
    // so channelId and bookmarkedOnUtc take their null defaults through the else branch.
    if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return VodBookmarkedModel(
        vodId = vodId,
        channelId = channelId,
        bookmarkedOnUtc = bookmarkedOnUtc,
      )
    } else {
      val localConstructor: Constructor<VodBookmarkedModel> = this.constructorRef ?:
      VodBookmarkedModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter, which only distinguishes this constructor's
      // signature.
      return localConstructor.newInstance(
        vodId,
        channelId,
        bookmarkedOnUtc,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VodBookmarkedModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("vodId")
    nullableStringAdapter.toJson(writer, value_.vodId)

    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)

    writer.name("bookmarkedOnUtc")
    nullableStringAdapter.toJson(writer, value_.bookmarkedOnUtc)

    writer.endObject()
  }
}
