/*
 * Converts between JSON objects and AggregatorModel instances with Moshi. fromJson walks the
 * object's keys and matches each known key to a position through the options table. It decodes the
 * value with the delegate adapter for that type and clears that position's bit in a mask. It then
 * builds the model with the plain constructor when all eight properties were seen, or else through
 * Kotlin's defaults constructor so that absent properties take AggregatorModel's own defaults.
 * toJson writes the eight properties back in a fixed order. The delegate adapters are created once
 * from the supplied Moshi instance and reused in both directions.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class AggregatorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatorModel>() {
  /**
   * The index of each name here is both the when branch in fromJson and the mask bit it clears;
   * for example, "filters" is index 6, which is bit 64. Reordering this list without changing the
   * branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "contentType",
      "position", "sortList", "staticContentsId", "filters", "tags")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Integer type lets JSON null and absent positions decode to a Kotlin null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  /**
   * One adapter serves sortList, staticContentsId and tags. Its element type is non-null String,
   * and a JSON null for any of these lists is rejected in fromJson.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "sortList")

  private val nullableAggregatorFilterModelAdapter: JsonAdapter<AggregatorFilterModel?> =
      moshi.adapter(AggregatorFilterModel::class.java, emptySet(), "filters")

  @Volatile
  private var constructorRef: Constructor<AggregatorModel>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AggregatorModel").append(')') }

  override fun fromJson(reader: JsonReader): AggregatorModel {
    // Bit n is cleared once option n has been read; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    var id: String? = null
    var label: String? = null
    var contentType: String? = null
    var position: Int? = null
    var sortList: List<String>? = null
    var staticContentsId: List<String>? = null
    var filters: AggregatorFilterModel? = null
    var tags: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // A JSON null for a non-null list throws here instead of being stored. This is why a
          // cleared bit for a list property means a non-null value was read.
          sortList = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sortList", "sortList", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          staticContentsId = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("staticContentsId", "staticContentsId", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          filters = nullableAggregatorFilterModelAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // selectName returns -1 for keys not in options, so their name and whole value are
          // skipped and unknown fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight low bits cleared means every key was present. For example, input with only "id"
    // and "tags" leaves mask0 as -1 with bits 1 and 128 cleared, which is not 0xffffff00, so
    // construction goes through the defaults constructor. Repeated keys just overwrite the earlier
    // value, and the bit stays cleared.
    if (mask0 == 0xffffff00.toInt()) {
      return AggregatorModel(
        id = id,
        label = label,
        contentType = contentType,
        position = position,
        sortList = sortList as List<String>,
        staticContentsId = staticContentsId as List<String>,
        filters = filters,
        tags = tags as List<String>
      )
    } else {
      // The parameter list mirrors the eight properties, followed by the Int mask and the marker
      // type that select Kotlin's synthetic defaults constructor. Any change to AggregatorModel's
      // properties must be reflected here too.
      val localConstructor: Constructor<AggregatorModel> = this.constructorRef ?:
          AggregatorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
          AggregatorFilterModel::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to ignore in favour of their
      // defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          label,
          contentType,
          position,
          sortList,
          staticContentsId,
          filters,
          tags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AggregatorModel?) {
    if (value_ == null) {
      // This adapter does not accept null itself; callers that need nulls must use the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order the input had.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("sortList")
    listOfStringAdapter.toJson(writer, value_.sortList)
    writer.name("staticContentsId")
    listOfStringAdapter.toJson(writer, value_.staticContentsId)
    writer.name("filters")
    nullableAggregatorFilterModelAdapter.toJson(writer, value_.filters)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
