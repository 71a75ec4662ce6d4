/*
 * Converts the QR-code access-code request body to and from JSON; the Kotlin properties qrCode and
 * deviceId travel under the keys "QRCode" and "DeviceId". Both values are nullable and optional.
 * Reading tracks which keys appeared in a two-bit mask, then chooses between the plain constructor
 * and a cached synthetic one that applies defaults. Writing emits both keys under their JSON
 * names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QrCodeAccessCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<QrCodeAccessCodeBody>() {
   @Volatile
   private var constructorRef: Constructor<QrCodeAccessCodeBody>? = null
   private val options: Options
   private val nullableStringAdapter: JsonAdapter<String?>

   init {
      // Keys must match these names exactly, so "qrcode" or "deviceId" count as unknown and are
      // skipped.
      options = Options.of("QRCode", "DeviceId")
      nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "qrCode")
   }

   public override fun toString(): String {
      return StringBuilder(42).append("GeneratedJsonAdapter(").append("QrCodeAccessCodeBody").append(')').toString()
   }

   public override fun fromJson(reader: JsonReader): QrCodeAccessCodeBody {
      reader.beginObject()
      var qrCode: String? = null
      var deviceId: String? = null
      // Each bit still set marks a property absent from the JSON, left to its default value
      var _mask0 = -1

      while (reader.hasNext()) {
         when(reader.selectName(this.options)) {
            0 -> {
               qrCode = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -2
            }
            1 -> {
               deviceId = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -3
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            else -> {
            }
         }
      }

      reader.endObject()
      // -4 means bits 0 and 1 are both cleared, so both keys were present. With only QRCode
      // present the mask is -2, and deviceId gets its default.
      if (_mask0 == -4) {
         return QrCodeAccessCodeBody(qrCode, deviceId)
      } else {
         val localConstructor: Constructor<QrCodeAccessCodeBody> = this.constructorRef
            ?: QrCodeAccessCodeBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
               .also { this.constructorRef = it }

         // The arguments follow the looked-up parameter list: both values, then the mask, then
         // null for the marker.
         return localConstructor.newInstance(qrCode, deviceId, _mask0, null)
      }
   }

   public override fun toJson(writer: JsonWriter, value: QrCodeAccessCodeBody?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("QRCode")
         this.nullableStringAdapter.toJson(writer, value.qrCode)
         writer.name("DeviceId")
         this.nullableStringAdapter.toJson(writer, value.deviceId)
         writer.endObject()
      }
   }
}
