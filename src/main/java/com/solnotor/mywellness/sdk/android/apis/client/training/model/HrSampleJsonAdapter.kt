/*
 * Reads and writes HrSample as a JSON object with keys "t" and "hr". fromJson records in a bit
 * mask which keys it saw. When both were present it calls the primary constructor; otherwise it
 * calls, through reflection, the constructor that applies parameter defaults for the bits still
 * set. That constructor is looked up once and kept in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HrSampleJsonAdapter(moshi: Moshi) : JsonAdapter<HrSample>() {
  private val options: JsonReader.Options = JsonReader.Options.of("t", "hr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<HrSample>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HrSample").append(')')
   }

  override fun fromJson(reader: JsonReader): HrSample {
    var time: Int? = null
    var heartRate: Int? = null
    // All bits start set; bit 0 is cleared when "t" is read, and bit 1 when "hr" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          time = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          heartRate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits leaves 0xfffffffc. Reading only "hr" instead gives 0xfffffffd, and the
    // bit 0 still set makes the defaults constructor use the default for time.
    return if (mask0 == 0xfffffffc.toInt()) {
      HrSample(
          time = time,
          heartRate = heartRate
      )}
    else {
      val localConstructor: Constructor<HrSample> = this.constructorRef ?: HrSample::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(time, heartRate, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: HrSample?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    nullableIntAdapter.toJson(writer, value_.time)
    writer.name("hr")
    nullableIntAdapter.toJson(writer, value_.heartRate)
    writer.endObject()
  }
}
