/*
 * Reads and writes BaseResponse<T> with Moshi, handing each field to a child adapter built once in
 * the constructor. The payload adapter comes from the single type argument passed in, so the
 * concrete T is known at run time. fromJson walks the object key by key: a repeated key overwrites
 * the earlier value and unknown keys are dropped. toJson always writes all three names in a fixed
 * order, nulls included.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import java.lang.reflect.Type

class BaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<BaseResponse<T>>() {
    init {
        // For BaseResponse<Foo> the array holds exactly one entry, Foo, which index 0 below relies
        // on; any other count fails here, before the child adapters are built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "token", "errors")
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    private val nullableListOfErrorAdapter: JsonAdapter<List<Error>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(), "errors")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseResponse<T> {
        var data: T? = null
        var token: String? = null
        var errors: List<Error>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options: 0 for data, 1 for token, 2 for errors,
            // or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> errors = nullableListOfErrorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped to keep the reader in step with
                    // the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their locals null, so an empty object yields all-null fields.
        return BaseResponse<T>(data, token, errors)
    }

    override fun toJson(writer: JsonWriter, value: BaseResponse<T>?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
