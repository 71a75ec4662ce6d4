/*
 * Converts ServicesOutput to and from a JSON object whose only recognized member is services. That
 * member is a list decoded by an element adapter obtained from moshi. fromJson skips every other
 * name and sets the mask to 0xfffffffe once services is seen, which selects the primary
 * constructor. The other possible value, -1, means services never appeared, so the cached
 * reflective constructor applies the property's default. toJson writes the list back under the
 * same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServicesOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServicesOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("services")

  private val nullableListOfDisplayServiceItemAdapter:
      JsonAdapter<List<DisplayServiceItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplayServiceItem::class.java),
      emptySet(), "services")

  @Volatile
  private var constructorRef: Constructor<ServicesOutput>? = null

  override fun fromJson(reader: JsonReader): ServicesOutput {
    reader.beginObject()
    var services: List<DisplayServiceItem>? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          services = nullableListOfDisplayServiceItemAdapter.fromJson(reader)
          // Assigning the constant directly gives the same result as clearing bit 0 from -1,
          // because this is the only bit in use. A repeated services key just overwrites the list.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return ServicesOutput(
          services = services
      )
    }
    // The property was absent: use the synthetic constructor so it gets its default.
    val localConstructor: Constructor<ServicesOutput> = this.constructorRef
        ?: ServicesOutput::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached only with mask0 still -1, whose set bit 0 makes the constructor use the default for
    // services; the null fills the marker parameter.
    return localConstructor.newInstance(services, mask0, null)
  }

  /**
   * A null object throws, while a null services list is handed to the list adapter rather than
   * skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: ServicesOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("services")
    nullableListOfDisplayServiceItemAdapter.toJson(writer, value_.services)
    writer.endObject()
  }

  /**
   * 36 is the exact result length: 21 plus 14 plus 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServicesOutput").append(')') }
}
