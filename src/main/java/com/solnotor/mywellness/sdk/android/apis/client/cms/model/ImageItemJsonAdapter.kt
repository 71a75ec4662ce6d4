/*
 * Converts ImageItem values to and from JSON objects using Moshi. fromJson reads the keys format,
 * baseUrl and fullUrl through one shared nullable String adapter and the key resolutions through a
 * List<ResolutionItem> adapter, and it records in a bitmask which keys it saw. If all four keys
 * were present it calls the ImageItem constructor directly. Otherwise it passes the mask to a
 * constructor that it looks up by reflection and caches, so properties whose keys were absent take
 * ImageItem's default values. toJson writes all four keys in the same fixed order.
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

internal class ImageItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageItem>() {
  /**
   * selectName returns the position of a matched key in this list, so the order here must match
   * the branch numbers 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format", "baseUrl", "fullUrl",
      "resolutions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "format")

  private val listOfResolutionItemAdapter: JsonAdapter<List<ResolutionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResolutionItem::class.java),
      emptySet(), "resolutions")

  /**
   * The reflective constructor lookup is cached here after the first partial object. Volatile
   * makes the stored reference visible to other threads; two threads racing on the first lookup
   * each store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ImageItem>? = null

  override fun fromJson(reader: JsonReader): ImageItem? {
    var resolutions: List<ResolutionItem>? = null
    // mask0 starts with every bit set, and each key that is read clears its bit: format is bit 0,
    // baseUrl bit 1, fullUrl bit 2 and resolutions bit 3. A bit that stays set tells the defaults
    // constructor to use the default value for that parameter.
    var mask0 = -1
    var format: String? = null
    var baseUrl: String? = null
    var fullUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          format = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          fullUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          resolutions = listOfResolutionItemAdapter.fromJson(reader)
          // An explicit JSON null for resolutions is rejected with a JsonDataException naming the
          // key and path, because the property is non-null. An absent key is not rejected here; it
          // only leaves bit 3 set.
          if (resolutions == null) {
            throw Util.unexpectedNull("resolutions", "resolutions", reader)
          }
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // Example: with only format and resolutions present, mask0 is -1 with bits 0 and 3 cleared,
    // which is 0xfffffff6. That is not 0xfffffff0, so the object is built reflectively and baseUrl
    // and fullUrl take their defaults. The cast of resolutions below cannot fail, because a
    // cleared bit 3 means the value was read and null-checked.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ImageItem(
        format,
        baseUrl,
        fullUrl,
        resolutions as List<ResolutionItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ImageItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the four properties, then the mask, then
      // null for the marker parameter.
      localConstructor.newInstance(
          format,
          baseUrl,
          fullUrl,
          resolutions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageItem?) {
    // A null value is refused here; a caller that needs to write nulls must use the nullSafe
    // wrapper of this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, value_.format)
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value_.baseUrl)
    writer.name("fullUrl")
    nullableStringAdapter.toJson(writer, value_.fullUrl)
    writer.name("resolutions")
    listOfResolutionItemAdapter.toJson(writer, value_.resolutions)
    writer.endObject()
  }

  /**
   * The capacity of 31 equals the length of the built text: 21 characters for the prefix, 9 for
   * the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ImageItem").append(')') }
}
