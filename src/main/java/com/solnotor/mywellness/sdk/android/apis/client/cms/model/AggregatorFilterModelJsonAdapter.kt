/*
 * Reads and writes AggregatorFilterModel with Moshi, using one list adapter for both properties.
 * fromJson records in a two-bit mask which keys appeared. It calls the primary constructor when
 * both keys were present, and otherwise calls a cached reflective constructor that uses the
 * empty-list defaults for the missing ones.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AggregatorFilterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AggregatorFilterModel>() {
    /**
     * The indexes 0 and 1 of these names select the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryTypes", "trainers")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "categoryTypes")

    @Volatile
    private var constructorRef: Constructor<AggregatorFilterModel>? = null

    override fun fromJson(reader: JsonReader): AggregatorFilterModel {
        var categoryTypes: List<String>? = null
        var trainers: List<String>? = null
        // Bit 0 stands for categoryTypes and bit 1 for trainers, and a set bit means that key was
        // not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails here instead of falling back to
                    // the default.
                    categoryTypes = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("categoryTypes", "categoryTypes", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    trainers = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("trainers", "trainers", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Example: if only trainers is present, mask0 is
        // 0xfffffffd, so bit 0 is still set and the reflective call below makes categoryTypes an
        // empty list.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are assigned using the constructor
            return AggregatorFilterModel(
        categoryTypes = categoryTypes!!,
        trainers = trainers!!
      )
        }
        // Synthetic constructor that fills unset parameters from the defaults mask
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AggregatorFilterModel> =
            this.constructorRef ?:
                AggregatorFilterModel::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills its marker parameter.
        return localConstructor.newInstance(
      categoryTypes,
      trainers,
      mask0,
      null
    )
    }

    override fun toJson(writer: JsonWriter, value: AggregatorFilterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryTypes")
        listOfStringAdapter.toJson(writer, value.categoryTypes)
        writer.name("trainers")
        listOfStringAdapter.toJson(writer, value.trainers)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the string built here.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AggregatorFilterModel").append(')')
    }
}
