/*
 * Converts AnalyticsModel to and from a JSON object with Moshi, passing each of the four list
 * properties to its own list adapter, which is built once from the Moshi instance in the
 * constructor. toJson always writes all four keys in a fixed order: descriptor, samples, laps,
 * heartRate. fromJson reads the keys in any order, matches them through the options table and
 * leaves any absent key null. The order of the options entries and the numbered when branches must
 * stay the same.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AnalyticsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsModel>() {

    /**
     * selectName returns the index of the matching entry here, or -1 for no match, so this order
     * sets the numbers in fromJson; for example, "laps" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "descriptor",
        "samples",
        "laps",
        "heartRate"
    )

    /**
     * MutableList stands for java.util.List here, so the type requested is List<DescriptorModel>;
     * the last argument is the property name Moshi uses in its error messages for this adapter.
     */
    private val nullableListOfDescriptorModelAdapter =
        moshi.adapter<List<DescriptorModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                DescriptorModel::class.java
            ),
            emptySet(),
            "descriptors"
        )
    private val nullableListOfSampleModelAdapter =
        moshi.adapter<List<SampleModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                SampleModel::class.java
            ),
            emptySet(),
            "samples"
        )
    private val nullableListOfLapsModelAdapter =
        moshi.adapter<List<LapsModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                LapsModel::class.java
            ),
            emptySet(),
            "laps"
        )
    private val nullableListOfHeartRateModelAdapter =
        moshi.adapter<List<HeartRateModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                HeartRateModel::class.java
            ),
            emptySet(),
            "heartRate"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsModel)"

    override fun toJson(writer: JsonWriter, value: AnalyticsModel?) {
        // Null is rejected instead of being written as JSON null; a caller that needs null output
        // must use the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value) {
            with(writer) {
                beginObject()
                name("descriptor")
                nullableListOfDescriptorModelAdapter.toJson(writer, descriptors)
                name("samples")
                nullableListOfSampleModelAdapter.toJson(writer, samples)
                name("laps")
                nullableListOfLapsModelAdapter.toJson(writer, laps)
                name("heartRate")
                nullableListOfHeartRateModelAdapter.toJson(writer, heartRate)
                endObject()
            }
        }
    }

    override fun fromJson(reader: JsonReader) = with(reader) {
        beginObject()

        var descriptor: List<DescriptorModel>? = null
        var sample: List<SampleModel>? = null
        var laps: List<LapsModel>? = null
        var heartRate : List<HeartRateModel>? = null

        while (hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value, so the
            // last occurrence wins.
            when (selectName(options)) {
                // Inside with(reader), reader and this are the same JsonReader, so this branch and
                // the others read from the same stream.
                0 -> descriptor = nullableListOfDescriptorModelAdapter.fromJson(reader)
                1 -> sample = nullableListOfSampleModelAdapter.fromJson(this)
                2 -> laps = nullableListOfLapsModelAdapter.fromJson(this)
                3 -> heartRate = nullableListOfHeartRateModelAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipName drops the unknown key and skipValue discards its whole value,
                    // including nested arrays or objects, so the reader stays on the next name.
                    skipValue()
                }
            }
        }
        endObject()

        // Built only after endObject succeeds, so an object that is not properly closed throws
        // before any model is returned.
        AnalyticsModel(
            descriptors = descriptor,
            samples = sample,
            laps = laps,
            heartRate = heartRate
        )
    }
}
