/*
 * Converts ResolutionItem to and from a JSON object with the keys "resolution" and "fullUrl"
 * through Moshi, using one nullable-string adapter for both values. fromJson reads each known key
 * into a local and clears that key's bit in a mask, skipping any other key together with its
 * value. Once the object ends, the mask picks the direct constructor when both keys were seen, or
 * a cached reflective constructor that applies Kotlin defaults for the missing ones. toJson writes
 * both names every time, in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResolutionItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResolutionItem>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resolution", "fullUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resolution")

  @Volatile
  private var constructorRef: Constructor<ResolutionItem>? = null

  override fun fromJson(reader: JsonReader): ResolutionItem {
    var resolution: String? = null
    var fullUrl: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resolution = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fullUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were seen. If only "resolution" is present, the mask
    // is 0xfffffffe, and its set bit 1 makes the synthetic constructor use the default for
    // fullUrl.
    if (mask0 == 0xfffffffc.toInt()) {
      return ResolutionItem(
        resolution = resolution,
        fullUrl = fullUrl
      )
    } else {
      val localConstructor: Constructor<ResolutionItem> = this.constructorRef ?:
          ResolutionItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        resolution,
        fullUrl,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResolutionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resolution")
    nullableStringAdapter.toJson(writer, value_.resolution)
    writer.name("fullUrl")
    nullableStringAdapter.toJson(writer, value_.fullUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ResolutionItem").append(')') }
}
