/*
 * Converts SearchEquipmentRequest to and from JSON under the keys tags, from and to. fromJson
 * clears one mask bit for each key it reads. When all three keys are present it calls the plain
 * constructor; otherwise the default-argument constructor fills the missing keys with ArrayList()
 * or 0. A JSON null for any key throws instead of falling back to a default. toJson writes all
 * three keys in order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchEquipmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SearchEquipmentRequest>() {
  private val options = JsonReader.Options.of("tags", "from", "to")

  /**
   * Asking for MutableList<String> makes the list the reader returns have the type the tags
   * property expects.
   */
  private val mutableListOfStringAdapter =
      moshi.adapter<MutableList<String>>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "tags")

  /**
   * One Int adapter serves both from and to.
   */
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "from")

  @Volatile
  private var constructorRef: Constructor<SearchEquipmentRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchEquipmentRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchEquipmentRequest {
    var tags: MutableList<String>? = null
    // These zeros are only placeholders: if a key is absent its mask bit stays set, and the
    // constructor then uses the declared default.
    var from: Int? = 0
    var to: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            tags = mutableListOfStringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("tags", "tags", reader)

            // Bits 0, 1 and 2 track tags, from and to.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // A JSON null for from, or later for to, throws here rather than leaving the
            // placeholder zero.
            from = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("from", "from", reader)

            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            to = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("to", "to", reader)

            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were present
    if (mask0 == 0xfffffff8.toInt()) {
        return SearchEquipmentRequest(tags as MutableList<String>, from!!, to!!)
    }
    // For example, {"tags":["a"]} leaves mask0 at 0xfffffffe, so from and to take their defaults
    // of 0; the three Int parameters hold from, to and the mask.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SearchEquipmentRequest> =
        this.constructorRef ?:
        SearchEquipmentRequest::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(tags, from, to, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SearchEquipmentRequest?) {
    // Null requests must be wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    mutableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("from")
    intAdapter.toJson(writer, value_.from)
    writer.name("to")
    intAdapter.toJson(writer, value_.to)
    writer.endObject()
  }
}
