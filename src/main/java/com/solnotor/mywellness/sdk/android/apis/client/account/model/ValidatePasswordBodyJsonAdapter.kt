/*
 * Converts the password request body to and from a JSON object with exactly one key, "password".
 * Reading rejects both a null value and a missing key, so every decoded body holds a non-null
 * string, and it skips unknown keys. Writing always emits the one key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidatePasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ValidatePasswordBody>() {
   private val options: Options
   private val stringAdapter: JsonAdapter<String>

   init {
      options = Options.of("password")
      stringAdapter = moshi.adapter(String::class.java, emptySet(), "password")
   }

   public override fun toString(): String {
      return StringBuilder(42).append("GeneratedJsonAdapter(").append("ValidatePasswordBody").append(')').toString()
   }

   public override fun fromJson(reader: JsonReader): ValidatePasswordBody {
      reader.beginObject()
      var password: String? = null

      while (reader.hasNext()) {
         // selectName returns the index of the matching entry in options, here 0 for "password",
         // or -1 for any other key.
         when(reader.selectName(this.options)) {
            0 -> {
               password = this.stringAdapter.fromJson(reader)
               if (password == null) {
                  // Null and absent are handled separately: a JSON null fails here, while a
                  // missing key fails only after the object closes.
                  throw Util.unexpectedNull("password", "password", reader)
               }
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }

      reader.endObject()
      if (password == null) {
         throw Util.missingProperty("password", "password", reader)
      }
      return ValidatePasswordBody(password)
   }

   public override fun toJson(writer: JsonWriter, value: ValidatePasswordBody?) {
      // A null body cannot be written; callers that need null output must use the nullSafe
      // wrapper.
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("password")
         this.stringAdapter.toJson(writer, value.password)
         writer.endObject()
      }
   }
}
