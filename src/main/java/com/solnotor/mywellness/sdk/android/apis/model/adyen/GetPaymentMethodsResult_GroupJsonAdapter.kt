/*
 * Reads and writes one group object with a name and a list of type strings. It follows the same
 * steps as the result adapter: option lookup by index, delegate adapters fetched from Moshi once
 * in the constructor, and required-field checks after the object closes. Both fields are mandatory
 * when reading, and the non-null types keep them present when writing.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetPaymentMethodsResult_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<GetPaymentMethodsResult.Group>() {

    /**
     * Positions 0 and 1 map to name and types in the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "types")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(),
            "types"
        )

    override fun fromJson(reader: JsonReader): GetPaymentMethodsResult.Group {
        var name: String? = null
        var types_: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws at once, while a missing name is reported only after
                // endObject.
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                1 ->
                    types_ =
                        listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "types_",
                            "types",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so any missingProperty error is raised
        // with the reader already past this object.
        reader.endObject()

        // For example, {"name":"cards"} leaves types_ null and throws missingProperty.
        // {"name":"cards","types":[]} succeeds with an empty list, because emptiness is not
        // checked.
        return GetPaymentMethodsResult.Group(
            name = name ?: throw missingProperty("name", "name", reader),
            types = types_ ?: throw missingProperty("types_", "types", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPaymentMethodsResult.Group?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the fixed order name then types, whatever order the input had.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("types")
        listOfStringAdapter.toJson(writer, value.types)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetPaymentMethodsResult.Group)"
}
