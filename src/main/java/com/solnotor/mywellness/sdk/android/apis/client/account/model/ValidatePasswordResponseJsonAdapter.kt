/*
 * Reads and writes the password-check result as a JSON object with four optional keys. fromJson
 * records in a bit mask which keys appeared. When all four did, it builds the object directly;
 * otherwise it uses the class's synthetic default-arguments constructor, so absent properties get
 * their declared defaults. That constructor is looked up by reflection once and cached for later
 * calls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidatePasswordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidatePasswordResponse>() {
   /**
    * Cached reflective constructor, volatile so a lookup done on one thread is seen by others; two
    * threads racing here at worst both repeat the same lookup.
    */
   @Volatile
   private var constructorRef: Constructor<ValidatePasswordResponse>? = null
   private val options: Options
   private val nullableBooleanAdapter: JsonAdapter<Boolean?>
   private val nullableStringAdapter: JsonAdapter<String?>

   init {
      // The order here fixes the indices selectName returns: 0 isValid, 1 message, 2 shortMessage,
      // 3 strength.
      options = Options.of(
         "isValid",
         "message",
         "shortMessage",
         "strength"
      )
      nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isValid")
      nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
   }

   public override fun toString(): String {
      return StringBuilder(46).append("GeneratedJsonAdapter(").append("ValidatePasswordResponse").append(')').toString()
   }

   public override fun fromJson(reader: JsonReader): ValidatePasswordResponse {
      reader.beginObject()
      var isValid: Boolean? = null
      var message: String? = null
      var shortMessage: String? = null
      var strength: String? = null
      // Each bit still set marks a property absent from the JSON, left to its default value
      var _mask0 = -1

      while (reader.hasNext()) {
         when(reader.selectName(this.options)) {
            0 -> {
               isValid = this.nullableBooleanAdapter.fromJson(reader)
               // Clears bit 0, as -3, -5 and -9 clear bits 1, 2 and 3. A JSON null still clears
               // the bit, since the key was present.
               _mask0 = _mask0 and -2
            }
            1 -> {
               message = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -3
            }
            2 -> {
               shortMessage = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -5
            }
            3 -> {
               strength = this.nullableStringAdapter.fromJson(reader)
               _mask0 = _mask0 and -9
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
      // -16 is -1 with bits 0 to 3 all cleared, meaning every key was seen. If only isValid and
      // strength appear, the mask is -1 and -2 and -9 = -10, which leaves bits 1 and 2 set, so
      // message and shortMessage take their defaults.
      if (_mask0 == -16) {
         return ValidatePasswordResponse(isValid, message, shortMessage, strength)
      } else {
         val localConstructor: Constructor<ValidatePasswordResponse> = this.constructorRef
            ?: ValidatePasswordResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
               .also { this.constructorRef = it }

         // The trailing null fills the marker parameter whose only role is to select the synthetic
         // constructor.
         return localConstructor.newInstance(isValid, message, shortMessage, strength, _mask0, null)
      }
   }

   public override fun toJson(writer: JsonWriter, value: ValidatePasswordResponse?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("isValid")
         this.nullableBooleanAdapter.toJson(writer, value.isValid)
         writer.name("message")
         this.nullableStringAdapter.toJson(writer, value.message)
         writer.name("shortMessage")
         this.nullableStringAdapter.toJson(writer, value.shortMessage)
         writer.name("strength")
         this.nullableStringAdapter.toJson(writer, value.strength)
         writer.endObject()
      }
   }
}
