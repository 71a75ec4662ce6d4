/*
 * Converts between JSON objects with the keys "id" and "name" and DisplaySkuItem instances for
 * Moshi. fromJson decodes each known key with one shared nullable String adapter and clears that
 * key's bit in a mask. It then builds the object directly when both keys were read, or through a
 * cached reflective defaults constructor when either is missing. toJson writes both keys in the
 * same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DisplaySkuItemJsonAdapter(moshi: Moshi) : JsonAdapter<DisplaySkuItem>() {
  /**
   * Index 0 is "id" and index 1 is "name"; these indexes are the when branches and the mask bits
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<DisplaySkuItem>? = null

  public override fun fromJson(reader: JsonReader): DisplaySkuItem {
    var id: String? = null
    var name: String? = null
    // Each bit still set marks a parameter that was not read and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 turns -1 into 0xfffffffc. If only "id" is present, the mask is
    // 0xfffffffe, bit 1 still marks "name" as missing, and the defaults constructor supplies it.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every parameter was read, so the constructor can be called directly.
      return DisplaySkuItem(
          id = id,
          name = name
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<DisplaySkuItem> = this.constructorRef
          ?: DisplaySkuItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          name,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DisplaySkuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the result: 21 characters for the prefix, 14 for "DisplaySkuItem"
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DisplaySkuItem").append(')')
  }
}
