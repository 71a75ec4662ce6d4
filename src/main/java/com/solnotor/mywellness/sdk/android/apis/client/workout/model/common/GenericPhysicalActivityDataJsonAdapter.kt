/*
 * Reads and writes GenericPhysicalActivityData as a JSON object whose seven keys map one to one
 * onto the class's properties. Each property has its own adapter, taken from the Moshi instance
 * when this adapter is built, so nested objects, lists and enums are decoded by whatever adapters
 * that Moshi supplies for those types. fromJson gathers values into locals and copies them onto a
 * new object after the closing brace, while toJson writes all seven keys in alphabetical order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class GenericPhysicalActivityDataJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPhysicalActivityData>() {
    /**
     * The list is alphabetical, and selectName returns the matched position: 0 analitics, 1 data,
     * 2 executionMode, 3 stepGroups, 4 steps, 5 strategy, 6 target. Reordering the list without
     * renumbering the when branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analitics", "data", "executionMode", "stepGroups", "steps", "strategy", "target")

    private val nullablePrescribedAnaliticsDataAdapter: JsonAdapter<PrescribedAnaliticsData?> = moshi.adapter(PrescribedAnaliticsData::class.java, emptySet(), "analitics")

    /**
     * Types.newParameterizedType builds the List<GenericPhysicalProperty> type, so Moshi returns a
     * list adapter that decodes each element with the GenericPhysicalProperty adapter.
     */
    private val nullableListOfGenericPhysicalPropertyAdapter: JsonAdapter<kotlin.collections.List<GenericPhysicalProperty>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, GenericPhysicalProperty::class.java), emptySet(), "data")

    /**
     * executionMode is a nullable Double, so a JSON integer such as 3 is read as 3.0 and written
     * back as 3.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType, emptySet(), "executionMode")

    private val nullableListOfPhysicalActivityStepGroupAdapter: JsonAdapter<kotlin.collections.List<PhysicalActivityStepGroup>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, PhysicalActivityStepGroup::class.java), emptySet(), "stepGroups")

    private val nullableListOfGenericPhysicalActivityStepAdapter: JsonAdapter<kotlin.collections.List<GenericPhysicalActivityStep>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, GenericPhysicalActivityStep::class.java), emptySet(), "steps")

    private val nullableStrategyTypesAdapter: JsonAdapter<StrategyTypes?> = moshi.adapter(StrategyTypes::class.java, emptySet(), "strategy")

    private val nullablePhysicalPropertyTypesAdapter: JsonAdapter<PhysicalPropertyTypes?> = moshi.adapter(PhysicalPropertyTypes::class.java, emptySet(), "target")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GenericPhysicalActivityData = reader.run {
        
        beginObject()
        var analitics: PrescribedAnaliticsData? = null
        var data: kotlin.collections.List<GenericPhysicalProperty>? = null
        var executionMode: kotlin.Double? = null
        var stepGroups: kotlin.collections.List<PhysicalActivityStepGroup>? = null
        var steps: kotlin.collections.List<GenericPhysicalActivityStep>? = null
        var strategy: StrategyTypes? = null
        var target: PhysicalPropertyTypes? = null
    
        // A flag turns true whenever its key appears, even when the value is null. The object is
        // built only after the loop, so a missing key leaves its property at the default.
        var analiticsIsSet = false
        var dataIsSet = false
        var executionModeIsSet = false
        var stepGroupsIsSet = false
        var stepsIsSet = false
        var strategyIsSet = false
        var targetIsSet = false
    
        // If a key occurs twice, the later value overwrites the earlier one. For example,
        // {"steps": null, "extra": 5, "executionMode": 3} matches steps at index 4, giving null
        // with stepsIsSet true; it skips "extra" as -1 and then matches executionMode at index 2,
        // giving 3.0.
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    analitics = nullablePrescribedAnaliticsDataAdapter.fromJson(reader)
                    analiticsIsSet = true
                }
                1 -> {
                    data = nullableListOfGenericPhysicalPropertyAdapter.fromJson(reader)
                    dataIsSet = true
                }
                2 -> {
                    executionMode = nullableDoubleAdapter.fromJson(reader)
                    executionModeIsSet = true
                }
                3 -> {
                    stepGroups = nullableListOfPhysicalActivityStepGroupAdapter.fromJson(reader)
                    stepGroupsIsSet = true
                }
                4 -> {
                    steps = nullableListOfGenericPhysicalActivityStepAdapter.fromJson(reader)
                    stepsIsSet = true
                }
                5 -> {
                    strategy = nullableStrategyTypesAdapter.fromJson(reader)
                    strategyIsSet = true
                }
                6 -> {
                    target = nullablePhysicalPropertyTypesAdapter.fromJson(reader)
                    targetIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping the value as well as the name leaves the reader at the next key,
                    // whatever nested structure the unknown value holds.
                    skipValue()
                }
            }
        }
        // endObject consumes the closing brace. A caller reading this object as a list element
        // needs the reader to be past it before moving to the next element.
        endObject()
        return GenericPhysicalActivityData().apply {
            if (analiticsIsSet)
                this.analitics = analitics
            if (dataIsSet)
                this.data = data
            if (executionModeIsSet)
                this.executionMode = executionMode
            if (stepGroupsIsSet)
                this.stepGroups = stepGroups
            if (stepsIsSet)
                this.steps = steps
            if (strategyIsSet)
                this.strategy = strategy
            if (targetIsSet)
                this.target = target
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GenericPhysicalActivityData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        value_.run {
            writer.apply {
                // Null properties are still passed to their adapters and come out as JSON null;
                // the writer drops them together with their key unless serializeNulls is enabled.
                beginObject()
                name("analitics")
                nullablePrescribedAnaliticsDataAdapter.toJson(writer, analitics)
                name("data")
                nullableListOfGenericPhysicalPropertyAdapter.toJson(writer, data)
                name("executionMode")
                nullableDoubleAdapter.toJson(writer, executionMode)
                name("stepGroups")
                nullableListOfPhysicalActivityStepGroupAdapter.toJson(writer, stepGroups)
                name("steps")
                nullableListOfGenericPhysicalActivityStepAdapter.toJson(writer, steps)
                name("strategy")
                nullableStrategyTypesAdapter.toJson(writer, strategy)
                name("target")
                nullablePhysicalPropertyTypesAdapter.toJson(writer, target)
                endObject()
            }
        }
    }

    /**
     * 49 is 21 characters for "GeneratedJsonAdapter(", 27 for "GenericPhysicalActivityData" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = (31 + 18).let { capacity ->
        StringBuilder(capacity).apply {
            append("GeneratedJsonAdapter(").append("GenericPhysicalActivityData").append(")")
        }.toString()
    }
}
