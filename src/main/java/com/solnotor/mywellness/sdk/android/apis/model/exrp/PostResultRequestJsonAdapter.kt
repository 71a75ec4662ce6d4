/*
 * Reads and writes PostResultRequest as a JSON object with one "result" string. fromJson scans the
 * object, rejects a null "result" and tracks in a mask whether the key appeared. When the key is
 * missing, it calls a defaults constructor found by reflection and cached in a volatile field, so
 * the declared empty default applies.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostResultRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostResultRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result")

  @Volatile
  private var constructorRef: Constructor<PostResultRequest>? = null

  override fun fromJson(reader: JsonReader): PostResultRequest {
    var result: String? = null
    // -1 while "result" is absent, -2 once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws through Util.unexpectedNull rather than reaching the non-null
          // property.
          result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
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
    // The cast below cannot fail, because mask0 becomes -2 only after a non-null string was
    // assigned.
    if (mask0 == -2) {
      return PostResultRequest(
          result = result as String,
      )
    }
    // Missing fields fall back to the constructor defaults.
    val localConstructor: Constructor<PostResultRequest> = this.constructorRef
        ?: PostResultRequest::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // With mask0 at -1, its lowest bit is 1, which tells the defaults constructor to ignore the
    // passed null and use the declared default.
    return localConstructor.newInstance(result, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PostResultRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PostResultRequest").append(')')
    }
}
