/*
 * Converts PostReturnRequest of T to and from a JSON object with one "return" key. The nested
 * value is handed to the PostItemRequestList adapter resolved for the same type argument. Parsing
 * marks in a mask whether "return" appeared. If it did, the plain constructor is used; otherwise a
 * defaults constructor found by reflection is used, cached after the first lookup. toJson requires
 * a non-null value and always writes the "return" name.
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

class PostReturnRequestJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<PostReturnRequest<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("return")

  private val nullablePostItemRequestListOfTNullableAnyAdapter:
      JsonAdapter<PostItemRequestList<T>?>

  @Volatile
  private var constructorRef: Constructor<PostReturnRequest<T>>? = null

  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    // Here the property name "returnValue", not the JSON key "return", labels the adapter request.
    nullablePostItemRequestListOfTNullableAnyAdapter =
        moshi.adapter(Types.newParameterizedType(PostItemRequestList::class.java, types[0]),
        emptySet(), "returnValue")
  }

  override fun fromJson(reader: JsonReader): PostReturnRequest<T> {
    var returnValue: PostItemRequestList<T>? = null
    // -1 while "return" is absent, -2 once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null and a missing key both end as a null returnValue, but only an
          // explicit null sets mask0 to -2.
          returnValue = nullablePostItemRequestListOfTNullableAnyAdapter.fromJson(reader)
          mask0 = -2
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return PostReturnRequest(
          returnValue = returnValue,
      )
    }
    // Missing fields fall back to the constructor defaults.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PostReturnRequest<T>> = this.constructorRef
        ?: (PostReturnRequest::class.java.getDeclaredConstructor(PostItemRequestList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            as Constructor<PostReturnRequest<T>>).also { this.constructorRef = it }
    // Passing -1 keeps bit 0 set, so the constructor substitutes the declared default for the
    // passed value.
    return localConstructor.newInstance(returnValue, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PostReturnRequest<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("return")
    nullablePostItemRequestListOfTNullableAnyAdapter.toJson(writer, value_.returnValue)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PostReturnRequest").append(')')
    }
}
