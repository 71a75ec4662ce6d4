/*
 * Reads and writes PostSuccessRequest as a JSON object with one "success" boolean. fromJson
 * rejects a null flag and notes in a mask whether the key appeared. When it did not, fromJson
 * calls the defaults constructor found by reflection and cached in a volatile field, so the
 * declared false applies.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostSuccessRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostSuccessRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  @Volatile
  private var constructorRef: Constructor<PostSuccessRequest>? = null

  override fun fromJson(reader: JsonReader): PostSuccessRequest {
    // Starts as false so that, when the key is missing, the primitive boolean parameter of the
    // defaults constructor still receives a non-null argument.
    var success: Boolean? = false
    // -1 while "success" is absent, -2 once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
          mask0 = -2
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      // The cast below cannot fail, because mask0 reaches -2 only after a non-null Boolean was
      // assigned.
      return PostSuccessRequest(
          success = success as Boolean,
      )
    }
    // Missing fields fall back to the constructor defaults.
    val localConstructor: Constructor<PostSuccessRequest> = this.constructorRef
        ?: PostSuccessRequest::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Mask -1 keeps bit 0 set, so the constructor uses its default false and ignores the passed
    // value; the trailing null fills the marker slot.
    return localConstructor.newInstance(success, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PostSuccessRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PostSuccessRequest").append(')')
    }
}
