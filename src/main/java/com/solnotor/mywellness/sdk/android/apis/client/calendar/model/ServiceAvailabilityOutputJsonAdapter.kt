/*
 * Converts ServiceAvailabilityOutput to and from a JSON object whose only known key is
 * "availabilities", and hands the list itself to a Moshi adapter for List<ServiceAvailability>.
 * fromJson records in a bit mask whether that key appeared. It then either calls the normal
 * constructor or, when the key was absent, calls Kotlin's default-argument constructor so the
 * property's declared default applies.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ServiceAvailabilityOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceAvailabilityOutput>() {
  /**
   * The position of each name here is the index that selectName returns and that the when in
   * fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availabilities")

  private val nullableListOfServiceAvailabilityAdapter:
      JsonAdapter<List<ServiceAvailability>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceAvailability::class.java), emptySet(), "availabilities")

  @Volatile
  private var constructorRef: Constructor<ServiceAvailabilityOutput>? = null

  override fun fromJson(reader: JsonReader): ServiceAvailabilityOutput {
    var availabilities: List<ServiceAvailability>? = null
    // Every bit starts set, meaning every parameter would be defaulted, and bit 0 is cleared once
    // "availabilities" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // availabilities
          availabilities = nullableListOfServiceAvailabilityAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it produces null rather than the
          // declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only this exact value means the key was present. Otherwise the mask goes to the reflective
    // constructor, where a set bit selects the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      ServiceAvailabilityOutput(
          availabilities = availabilities
      )
    } else {
      // The constructor is looked up once and cached in the volatile field. Two threads racing
      // here just store equivalent constructors.
      val localConstructor = constructorRef ?:
          ServiceAvailabilityOutput::class.java.getDeclaredConstructor(
              List::class.java,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
          ).also { constructorRef = it }
      localConstructor.newInstance(
          availabilities,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ServiceAvailabilityOutput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availabilities")
    nullableListOfServiceAvailabilityAdapter.toJson(writer, value.availabilities)
    writer.endObject()
  }

  /**
   * 47 is the exact result length: 21 for the prefix, 25 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ServiceAvailabilityOutput").append(')')
    }
}
