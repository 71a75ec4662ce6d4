/*
 * Converts Abstract to and from JSON objects with Moshi. fromJson reads each known name through a
 * sub-adapter, skips unknown names with their values, and records in a bit mask which fields
 * appeared; toJson writes all four names in a fixed order. When every field appeared, the public
 * constructor is called. Otherwise a synthetic constructor is looked up once by reflection, kept
 * in constructorRef, and given the mask so that Kotlin applies the declared defaults to the
 * missing fields.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AbstractJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Abstract>() {
  /**
   * The position of each name here is the index selectName returns, so 0 is image and 3 is video;
   * reordering this list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image",
      "images",
      "description",
      "video")

  /**
   * One adapter serves image, description and video; Moshi's built-in String adapter accepts JSON
   * null and yields null.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val nullableListOfImageItemAdapter: JsonAdapter<List<ImageItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(),
      "images")

  @Volatile
  private var constructorRef: Constructor<Abstract>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Abstract").append(')') }

  override fun fromJson(reader: JsonReader): Abstract {
    var image: String? = null
    var images: List<ImageItem>? = null
    var description: String? = null
    var video: String? = null
    // Every bit starts set; bit n is cleared when field n is read, even if its value was null.
    // Bits still set tell the synthetic constructor which parameters to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // image
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // images
          images = nullableListOfImageItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // video
          video = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all four fields clears bits 0 to 3, which gives 0xfffffff0. For example, JSON
    // holding only description leaves 0xfffffffb, so the reflective branch runs.
    return if (mask0 == 0xfffffff0.toInt()) {
      Abstract(
          image = image,
          images = images,
          description = description,
          video = video
      )
    } else {
      // Two threads may both perform the lookup; either stores an equivalent constructor, and the
      // volatile field only spares later calls the reflection.
      var localConstructor: Constructor<Abstract>? = constructorRef
      if (localConstructor == null) {
        localConstructor = Abstract::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter that the synthetic default constructor
      // requires.
      localConstructor.newInstance(
          image,
          images,
          description,
          video,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Abstract?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties go to the sub-adapters as well; whether the name then survives in the output
    // depends on the writer's serializeNulls setting.
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("images")
    nullableListOfImageItemAdapter.toJson(writer, value.images)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value.video)
    writer.endObject()
  }
}
