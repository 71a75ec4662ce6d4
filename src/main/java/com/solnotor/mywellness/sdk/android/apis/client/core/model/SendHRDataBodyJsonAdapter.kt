/*
 * Reads and writes SendHRDataBody, where type is the only constructor parameter with a default
 * value. fromJson records in a bitmask whether type appeared. If it did, the ordinary constructor
 * is called. If not, the Kotlin synthetic default-argument constructor is found by reflection,
 * cached in constructorRef and invoked with the mask, so type takes its default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SendHRDataBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SendHRDataBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("heartRateValue", "meetingId",
      "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "heartRateValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "meetingId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; two threads racing on
   * the first lookup only repeat the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<SendHRDataBody>? = null

  override fun fromJson(reader: JsonReader): SendHRDataBody {
    var heartRateValue: Int? = null
    var meetingId: String? = null
    var type: String? = null
    // All bits set means every defaultable parameter uses its default; bit 2 (value 4) stands for
    // type, the third parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> heartRateValue = nullableIntAdapter.fromJson(reader)
        1 -> meetingId = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null for type is rejected with a JsonDataException naming the field,
          // because the property is non-null.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"heartRateValue":72,"type":"X"} clears bit 2, so mask0 equals 0xfffffffb and
    // the plain constructor runs. Without "type", mask0 stays -1 and the reflective path applies
    // "MeasureHeartRate".
    return if (mask0 == 0xfffffffb.toInt()) {
      SendHRDataBody(
          heartRateValue = heartRateValue,
          meetingId = meetingId,
          type = type as String
      )
    } else {
      val localConstructor: Constructor<SendHRDataBody> = this.constructorRef ?:
          SendHRDataBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the synthetic signature: the three properties, then the mask, then a null
      // marker; the null type passed here is replaced by its default.
      localConstructor.newInstance(
          heartRateValue,
          meetingId,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SendHRDataBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heartRateValue")
    nullableIntAdapter.toJson(writer, value_.heartRateValue)
    writer.name("meetingId")
    nullableStringAdapter.toJson(writer, value_.meetingId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SendHRDataBody").append(')') }
}
