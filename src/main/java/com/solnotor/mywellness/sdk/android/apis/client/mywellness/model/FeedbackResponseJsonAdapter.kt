/*
 * Converts FeedbackResponse to and from JSON objects for Moshi, with messageId as the single
 * field. It uses the same scheme as the request adapter: unknown keys are skipped, presence is
 * tracked in a bitmask, and an absent messageId routes construction through the cached defaults
 * constructor.
 */
package com.solnotor.mywellness.sdk.android.apis.client.mywellness.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class FeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "messageId")

  @Volatile
  private var constructorRef: Constructor<FeedbackResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"FeedbackResponse"})"

  public override fun fromJson(reader: JsonReader): FeedbackResponse {
    var messageId: String? = null

    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageId = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is tracked, so 0xfffffffe means messageId was present, even as JSON null. An
    // empty object leaves mask at -1 and takes the else branch.
    return if (mask == 0xfffffffe.toInt()) {
      FeedbackResponse(messageId = messageId)
    } else {
      // The signature is String, then the int mask, then the marker; with bit 0 still set, the
      // constructor uses FeedbackResponse's declared default for messageId.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedbackResponse> =
          this.constructorRef ?:
          FeedbackResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          messageId,
          mask,
          null
      )
    }
  }

  /**
   * A null FeedbackResponse throws instead of producing JSON null; wrapping the adapter with
   * nullSafe() allows it.
   */
  public override fun toJson(writer: JsonWriter, `value`: FeedbackResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    nullableStringAdapter.toJson(writer, value.messageId)
    writer.endObject()
  }
}
