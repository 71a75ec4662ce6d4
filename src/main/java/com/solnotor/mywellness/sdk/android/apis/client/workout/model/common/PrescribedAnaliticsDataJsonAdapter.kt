/*
 * Converts PrescribedAnaliticsData to and from JSON for Moshi under four keys: descriptor,
 * recordedVideoSamples, samples and target. The constructor asks Moshi once for a list adapter per
 * element type and for a target adapter, and both directions reuse them. fromJson reads keys in
 * any order, keeps per-key counters and then sets only the properties whose key was seen. toJson
 * writes all four keys in alphabetical order, which differs from the order the class declares them
 * in. It rejects a null object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor

class PrescribedAnaliticsDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrescribedAnaliticsData>() {

    /**
     * The positions here, descriptor 0, recordedVideoSamples 1, samples 2 and target 3, are the
     * numbers matched in fromJson, so the list and the branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("descriptor", "recordedVideoSamples", "samples", "target")

    /**
     * Types.newParameterizedType builds the generic type List<AnaliticsSampleDataDescriptor>, so
     * Moshi returns a collection adapter that handles each element with that type's own adapter;
     * the other two lists work the same way.
     */
    private val nullableListOfAnaliticsSampleDataDescriptorAdapter:
            JsonAdapter<List<AnaliticsSampleDataDescriptor>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AnaliticsSampleDataDescriptor::class.java
        ), emptySet(), "descriptor"
    )

    private val nullableListOfDistanceSpeedItemAdapter:
            JsonAdapter<List<DistanceSpeedItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DistanceSpeedItem::class.java
        ), emptySet(), "recordedVideoSamples"
    )

    private val nullableListOfAnaliticsSampleDataAdapter:
            JsonAdapter<List<AnaliticsSampleData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AnaliticsSampleData::class.java
        ), emptySet(), "samples"
    )

    /**
     * The adapter for PhysicalActivityTargetTypes comes from Moshi by class, so how a target is
     * spelled in JSON depends on that type's own mapping.
     */
    private val nullablePhysicalActivityTargetTypesAdapter: JsonAdapter<PhysicalActivityTargetTypes?> =
        moshi.adapter(
            PhysicalActivityTargetTypes::class.java,
            emptySet(), "target"
        )


    override fun fromJson(reader: JsonReader): PrescribedAnaliticsData {
        var descriptor: List<AnaliticsSampleDataDescriptor>? = null
        var recordedVideoSamples: List<DistanceSpeedItem>? = null
        var samples: List<AnaliticsSampleData>? = null
        var target: PhysicalActivityTargetTypes? = null

        // A counter above zero means the key appeared, even with a null value. For example,
        // {"samples":null} sets samples to null with samplesSet 1, and a missing key keeps
        // samplesSet 0.
        var descriptorSet: Int = 0
        var recordedVideoSamplesSet: Int = 0
        var samplesSet: Int = 0
        var targetSet: Int = 0


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    descriptor = nullableListOfAnaliticsSampleDataDescriptorAdapter.fromJson(reader)
                    descriptorSet++
                }
                1 -> {
                    recordedVideoSamples = nullableListOfDistanceSpeedItemAdapter.fromJson(reader)
                    recordedVideoSamplesSet++
                }
                2 -> {
                    samples = nullableListOfAnaliticsSampleDataAdapter.fromJson(reader)
                    samplesSet++
                }
                3 -> {
                    target = nullablePhysicalActivityTargetTypesAdapter.fromJson(reader)
                    targetSet++
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched name that selectName left unread, and
                    // skipValue then discards its whole value, so unknown keys do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fields whose key never appeared keep the values PrescribedAnaliticsData's constructor
        // gives them.
        val result = PrescribedAnaliticsData()

        if (descriptorSet>0) result.descriptor = descriptor
        if (recordedVideoSamplesSet>0) result.recordedVideoSamples = recordedVideoSamples
        if (samplesSet>0) result.samples = samples
        if (targetSet>0) result.target = target

        return result
    }

    override fun toJson(writer: JsonWriter, value_: PrescribedAnaliticsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even when their values are null; Moshi's serializeNulls setting decides
        // whether the output shows null or omits the pair.
        writer.name("descriptor")
        nullableListOfAnaliticsSampleDataDescriptorAdapter.toJson(writer, value_.descriptor)
        writer.name("recordedVideoSamples")
        nullableListOfDistanceSpeedItemAdapter.toJson(writer, value_.recordedVideoSamples)
        writer.name("samples")
        nullableListOfAnaliticsSampleDataAdapter.toJson(writer, value_.samples)
        writer.name("target")
        nullablePhysicalActivityTargetTypesAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
    override fun toString(): String {
        // 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for
        // PrescribedAnaliticsData and 1 for the closing parenthesis.
        return StringBuilder(45).run {
            append("GeneratedJsonAdapter(").append("PrescribedAnaliticsData").append(')')
            toString()
        }
    }
}
