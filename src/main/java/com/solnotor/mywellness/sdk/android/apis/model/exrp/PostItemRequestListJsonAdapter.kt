/*
 * Converts PostItemRequestList objects of element type T to and from a JSON object whose one
 * "item" key holds a list. The constructor resolves a list adapter for the single type argument.
 * fromJson records in a mask whether "item" appeared, then picks either the plain constructor or a
 * defaults constructor found by reflection. The reflective lookup happens once, and its result is
 * cached in a volatile field.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PostItemRequestListJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<PostItemRequestList<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item")

  private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?>

  @Volatile
  private var constructorRef: Constructor<PostItemRequestList<T>>? = null

  /**
   * Throws IllegalArgumentException unless exactly one type argument is passed; for example,
   * [String::class.java] yields a List<String> adapter.
   */
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    nullableListOfTNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        types[0]), emptySet(), "item")
  }

  override fun fromJson(reader: JsonReader): PostItemRequestList<T> {
    var item: List<T>? = null
    // -1 while "item" is absent, -2 once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored as null, and a repeated "item" key overwrites the
          // earlier value.
          item = nullableListOfTNullableAnyAdapter.fromJson(reader)
          mask0 = -2
        }
        -1 -> {
          // Unknown keys are skipped, name and value alike, so the reader stays positioned on the
          // next entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return PostItemRequestList(
          item = item,
      )
    }
    // Missing fields fall back to the constructor defaults.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PostItemRequestList<T>> = this.constructorRef
        ?: (PostItemRequestList::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            as Constructor<PostItemRequestList<T>>).also { this.constructorRef = it }
    // Passing -1 leaves bit 0 set, so the constructor uses the declared default and ignores the
    // passed item.
    return localConstructor.newInstance(item, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PostItemRequestList<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    nullableListOfTNullableAnyAdapter.toJson(writer, value_.item)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PostItemRequestList").append(')')
    }
}
