/*
 * Converts QrCodeAccessCodeResponse to and from a JSON object holding three nullable strings:
 * result, message and pictureUrl. fromJson accepts the names in any order and records in a bit
 * mask which ones it saw. When all three appeared it calls the plain constructor; when any was
 * missing it uses a defaults constructor found by reflection and cached in constructorRef. toJson
 * writes all three names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

public class QrCodeAccessCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QrCodeAccessCodeResponse>() {
  /**
   * Position in this list is the index selectName returns, so 0 is result, 1 is message and 2 is
   * pictureUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "message",
      "pictureUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<QrCodeAccessCodeResponse>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("QrCodeAccessCodeResponse").append(')') }

  public override fun fromJson(reader: JsonReader): QrCodeAccessCodeResponse {
    var result0: String? = null
    var message0: String? = null
    var pictureUrl0: String? = null
    // Starts with every bit set, and a read clears bit 1, 2 or 4. An explicit JSON null clears the
    // bit as well, so only a missing key keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // result
          result0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // message
          message0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // pictureUrl
          pictureUrl0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"result":"ok"} leaves -1 and ~1 = 0xfffffffe, not 0xfffffff8, so the else branch
    // runs, and the still-set bits 2 and 4 make message and pictureUrl take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      QrCodeAccessCodeResponse(
        result = result0,
        message = message0,
        pictureUrl = pictureUrl0
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: QrCodeAccessCodeResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          result0,
          message0,
          pictureUrl0,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: QrCodeAccessCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.nullableStringAdapter.toJson(writer, value.result)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value.message)
    writer.name("pictureUrl")
    this.nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.endObject()
  }
}
