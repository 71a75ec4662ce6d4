/*
 * Converts Skus to and from JSON objects with the keys id and name, using Moshi. Reading walks the
 * keys, fills two locals and clears one mask bit per key found. If both keys appear, it calls the
 * plain constructor. Otherwise it looks up, once, a constructor that takes the mask, so absent
 * fields get their defaults, and caches it for later reads. Writing emits both keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkusJsonAdapter(moshi: Moshi) : JsonAdapter<Skus>() {
  /**
   * Key order fixes the selectName results below: 0 is id and 1 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name")

  /**
   * One adapter serves both properties because they share the same type and have no qualifier
   * annotations.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Set on the first read that lacks a key. Volatile makes the cached constructor visible to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Skus>? = null

  override fun fromJson(reader: JsonReader): Skus {
    reader.beginObject()

    var id: String? = null
    var name: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the JSON don't
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were read. With only id present the mask is
    // -2, which takes the reflective path.
    if (mask0 == -4) {
      return Skus(id, name)
    }
    // Missing properties fall back to their defaults through the synthetic constructor
    val localConstructor: Constructor<Skus> = this.constructorRef
        ?: Skus::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(id, name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Skus?) {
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

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Skus").append(')') }
}
