/*
 * Converts VodBookmarkRemovedModel to and from a JSON object with keys vodId and removed. fromJson
 * clears one mask bit per key read. It calls the plain constructor only when both keys appeared,
 * and otherwise the cached default-argument constructor. Unlike the VideoStreamUrl adapter, it
 * accepts JSON null for either key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodBookmarkRemovedModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodBookmarkRemovedModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vodId", "removed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vodId")

  /**
   * Uses a boxed Boolean so that a JSON null can be held as null, matching the Boolean? parameter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "removed")

  @Volatile
  private var constructorRef: Constructor<VodBookmarkRemovedModel>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VodBookmarkRemovedModel").append(')')
      }

  override fun fromJson(reader: JsonReader): VodBookmarkRemovedModel {
    var vodId: String? = null
      var removed: Boolean? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null also clears the bit, which gives the same null the default would.
          vodId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          removed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are cleared, so both keys were seen. If only vodId arrived,
    // the mask is 0xfffffffe and removed comes from its default.
    if (mask == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return VodBookmarkRemovedModel(
        vodId = vodId,
        removed = removed,
      )
    } else {
      val localConstructor: Constructor<VodBookmarkRemovedModel> = this.constructorRef ?:
      VodBookmarkRemovedModel::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        vodId,
        removed,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VodBookmarkRemovedModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("vodId")
    // Whether a null field's name is written depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.vodId)

    writer.name("removed")
    nullableBooleanAdapter.toJson(writer, value_.removed)

    writer.endObject()
  }
}
