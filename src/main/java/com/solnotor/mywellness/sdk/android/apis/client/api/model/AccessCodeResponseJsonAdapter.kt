/*
 * Converts the access-code response to and from a JSON object with the optional keys content,
 * expiration and size. Reading marks each key it sees by clearing one bit in a mask. When all
 * three appear it uses the public constructor; otherwise the cached synthetic constructor receives
 * the mask and applies defaults for the rest. Writing always emits all three keys in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccessCodeResponse>() {
   @Volatile
   private var constructorRef: Constructor<AccessCodeResponse>? = null
   private val options: Options
   private val nullableStringAdapter: JsonAdapter<String?>
   /**
    * Size is read through the boxed Double type, so a JSON null maps to null instead of failing.
    */
   private val nullableDoubleAdapter: JsonAdapter<Double?>

   init {
      options = Options.of(
         "content",
         "expiration",
         "size"
      )
      nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "content")
      nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "size")
   }

   public override fun toString(): String {
      return StringBuilder(40).append("GeneratedJsonAdapter(").append("AccessCodeResponse").append(')').toString()
   }

   public override fun fromJson(reader: JsonReader): AccessCodeResponse {
      reader.beginObject()
      var content: String? = null
      var expiration: String? = null
      var size: Double? = null
      // Each bit still set marks a property absent from the JSON, left to its default value
      var _mask0 = -1

      while (reader.hasNext()) {
         when(reader.selectName(this.options)) {
            0 -> {
               content = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -2
            }
            1 -> {
               expiration = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -3
            }
            2 -> {
               size = this.nullableDoubleAdapter.fromJson(reader)
               // Clears bit 2, as -2 and -3 clear bits 0 and 1.
               _mask0 = _mask0 and -5
            }
            -1 -> {
               reader.skipName()
               // An unknown key is consumed whole, name and value, so the next loop pass starts at
               // the following key.
               reader.skipValue()
            }
            else -> {
            }
         }
      }

      reader.endObject()
      // -8 is -1 with bits 0 to 2 cleared. With only content present the mask is -2, so expiration
      // and size come from their defaults.
      if (_mask0 == -8) {
         return AccessCodeResponse(content, expiration, size)
      } else {
         val localConstructor: Constructor<AccessCodeResponse> = this.constructorRef
            ?: AccessCodeResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
               .also { this.constructorRef = it }

         return localConstructor.newInstance(content, expiration, size, _mask0, null)
      }
   }

   public override fun toJson(writer: JsonWriter, value: AccessCodeResponse?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("content")
         this.nullableStringAdapter.toJson(writer, value.content)
         writer.name("expiration")
         this.nullableStringAdapter.toJson(writer, value.expiration)
         writer.name("size")
         this.nullableDoubleAdapter.toJson(writer, value.size)
         writer.endObject()
      }
   }
}
