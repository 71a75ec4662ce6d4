/*
 * Reads and writes Machine as a JSON object with SerialNumber and Variables, handing the nested
 * Variables value to the adapter Moshi supplies for that type. fromJson accepts the names in any
 * order, skips unknown ones and passes null for anything missing. toJson writes both names in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@OptIn(ExperimentalStdlibApi::class)
public class MachineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Machine>() {
    /**
     * Index 0 is SerialNumber and 1 is Variables, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SerialNumber", "Variables")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serialNumber")

    private val nullableVariablesAdapter: JsonAdapter<Variables?> =
        moshi.adapter(Variables::class.java, emptySet(), "variables")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Machine").append(')') }

    override fun fromJson(reader: JsonReader): Machine {
        var serialNumber: String? = null
        var variables: Variables? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serialNumber = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // The delegate consumes the whole nested object, or a JSON null, before the
                    // loop reads the next name.
                    variables = nullableVariablesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // E.g. {"SerialNumber":"X1"} gives variables null.
        return Machine(
            serialNumber = serialNumber,
            variables = variables
        )
    }

    /**
     * Null input is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Machine?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SerialNumber")
        nullableStringAdapter.toJson(writer, value_.serialNumber)
        writer.name("Variables")
        nullableVariablesAdapter.toJson(writer, value_.variables)
        writer.endObject()
    }
}
