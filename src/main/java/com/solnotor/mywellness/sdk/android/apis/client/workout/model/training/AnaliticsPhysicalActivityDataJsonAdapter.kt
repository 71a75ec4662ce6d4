/*
 * Converts AnaliticsPhysicalActivityData to and from an eight-key JSON object, passing each value
 * to a Moshi adapter for its type that is fetched once when the adapter is built. fromJson takes
 * keys in any order and decodes each known key into a local variable plus a presence flag. It
 * skips unknown keys. Only after the closing brace does it build a new instance, copying in just
 * the values whose keys appeared. toJson writes all eight keys in the fixed order of the options
 * table. For Lap, AnaliticsSampleData and AnaliticsSampleDataDescriptor, Moshi's codegen lookup
 * supplies the generated adapters in this package to decode list elements.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone

class AnaliticsPhysicalActivityDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnaliticsPhysicalActivityData>() {
    /**
     * The names are in alphabetical order, and selectName returns a name's position in this list,
     * so the numbered branches in fromJson depend on this order; inserting a name shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classBuilderOffset",
            "descriptor", "hr", "hrZones", "laps", "powerZones", "samples",
            "targetUnitOfMeasure")

    /**
     * Requesting the boxed Integer type means a JSON null decodes to a Kotlin null instead of
     * failing, as the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "classBuilderOffset")

    /**
     * The element type is built with Types.newParameterizedType because generic arguments are
     * erased at runtime, and Moshi needs the full List<Element> type to choose the element
     * adapter.
     */
    private val nullableListOfAnaliticsSampleDataDescriptorAdapter:
            JsonAdapter<List<AnaliticsSampleDataDescriptor>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AnaliticsSampleDataDescriptor::class.java), emptySet(), "descriptor")

    private val nullableListOfAnaliticsHrDataAdapter: JsonAdapter<List<AnaliticsHrData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AnaliticsHrData::class.java),
            emptySet(), "hr")

    private val nullableListOfHrZoneAdapter: JsonAdapter<List<HrZone>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HrZone::class.java),
            emptySet(), "hrZones")

    private val nullableListOfLapAdapter: JsonAdapter<List<Lap>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Lap::class.java), emptySet(),
            "laps")

    private val nullableListOfPowerZoneAdapter: JsonAdapter<List<PowerZone>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PowerZone::class.java),
            emptySet(), "powerZones")

    private val nullableListOfAnaliticsSampleDataAdapter:
            JsonAdapter<List<AnaliticsSampleData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AnaliticsSampleData::class.java), emptySet(), "samples")

    private val nullableMeasurementUnitTypesAdapter: JsonAdapter<MeasurementUnitTypes?> =
            moshi.adapter(MeasurementUnitTypes::class.java, emptySet(), "targetUnitOfMeasure")

    /**
     * The reader must be positioned at a JSON object. A key that is present with JSON null still
     * counts as set and assigns null, while a missing key leaves whatever the no-argument
     * constructor assigned. Example: {"laps":[],"foo":1} gives laps as an empty list, skips foo,
     * and leaves the other seven properties as constructed.
     */
    override fun fromJson(reader: JsonReader): AnaliticsPhysicalActivityData {
        reader.beginObject()
        var classBuilderOffset: Int? = null
        var descriptor: List<AnaliticsSampleDataDescriptor>? = null
        var hr: List<AnaliticsHrData>? = null
        var hrZones: List<HrZone>? = null
        var laps: List<Lap>? = null
        var powerZones: List<PowerZone>? = null
        var samples: List<AnaliticsSampleData>? = null
        var targetUnitOfMeasure: MeasurementUnitTypes? = null
        // The presence flags are kept apart from the values because a null local variable cannot
        // tell an absent key from an explicit JSON null.
        var classBuilderOffsetSet = false
        var descriptorSet = false
        var hrSet = false
        var hrZonesSet = false
        var lapsSet = false
        var powerZonesSet = false
        var samplesSet = false
        var targetUnitOfMeasureSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched name, skipName and then skipValue consume the key and its
                    // whole value, including nested arrays or objects, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the last occurrence wins, because each match overwrites
                    // the local variable.
                    classBuilderOffset = nullableIntAdapter.fromJson(reader)
                    classBuilderOffsetSet = true
                }
                1 -> {
                    descriptor = nullableListOfAnaliticsSampleDataDescriptorAdapter.fromJson(reader)
                    descriptorSet = true
                }
                2 -> {
                    hr = nullableListOfAnaliticsHrDataAdapter.fromJson(reader)
                    hrSet = true
                }
                3 -> {
                    hrZones = nullableListOfHrZoneAdapter.fromJson(reader)
                    hrZonesSet = true
                }
                4 -> {
                    laps = nullableListOfLapAdapter.fromJson(reader)
                    lapsSet = true
                }
                5 -> {
                    powerZones = nullableListOfPowerZoneAdapter.fromJson(reader)
                    powerZonesSet = true
                }
                6 -> {
                    samples = nullableListOfAnaliticsSampleDataAdapter.fromJson(reader)
                    samplesSet = true
                }
                7 -> {
                    targetUnitOfMeasure = nullableMeasurementUnitTypesAdapter.fromJson(reader)
                    targetUnitOfMeasureSet = true
                }
            }
        }
        // This consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // The instance is built only after the whole object has been read, using the no-argument
        // constructor, and its properties are then assigned one by one, so they must stay mutable.
        val result = AnaliticsPhysicalActivityData()
        if (classBuilderOffsetSet) {
            result.classBuilderOffset = classBuilderOffset
        }
        if (descriptorSet) {
            result.descriptor = descriptor
        }
        if (hrSet) {
            result.hr = hr
        }
        if (hrZonesSet) {
            result.hrZones = hrZones
        }
        if (lapsSet) {
            result.laps = laps
        }
        if (powerZonesSet) {
            result.powerZones = powerZones
        }
        if (samplesSet) {
            result.samples = samples
        }
        if (targetUnitOfMeasureSet) {
            result.targetUnitOfMeasure = targetUnitOfMeasure
        }
        return result
    }

    /**
     * A null value is rejected, so callers that need to write null must wrap this adapter with
     * nullSafe(). Every key name is emitted, but whether a null property's key appears with JSON
     * null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AnaliticsPhysicalActivityData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classBuilderOffset")
        nullableIntAdapter.toJson(writer, value.classBuilderOffset)
        writer.name("descriptor")
        nullableListOfAnaliticsSampleDataDescriptorAdapter.toJson(writer, value.descriptor)
        writer.name("hr")
        nullableListOfAnaliticsHrDataAdapter.toJson(writer, value.hr)
        writer.name("hrZones")
        nullableListOfHrZoneAdapter.toJson(writer, value.hrZones)
        writer.name("laps")
        nullableListOfLapAdapter.toJson(writer, value.laps)
        writer.name("powerZones")
        nullableListOfPowerZoneAdapter.toJson(writer, value.powerZones)
        writer.name("samples")
        nullableListOfAnaliticsSampleDataAdapter.toJson(writer, value.samples)
        writer.name("targetUnitOfMeasure")
        nullableMeasurementUnitTypesAdapter.toJson(writer, value.targetUnitOfMeasure)
        writer.endObject()
    }

    /**
     * The capacity of 51 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 29
     * for the class name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(51).append("GeneratedJsonAdapter(").append(
                "AnaliticsPhysicalActivityData").append(')').toString()
    }
}
