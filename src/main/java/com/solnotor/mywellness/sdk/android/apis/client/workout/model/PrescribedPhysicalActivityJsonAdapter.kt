/*
 * Converts a PrescribedPhysicalActivity to and from a JSON object with the keys target,
 * properties, steps and stepCanBeMultitarget. fromJson decodes each key with the adapter for its
 * type and clears one mask bit per key. It rejects JSON null for the two lists and for the flag.
 * When all four keys are read it calls the primary constructor; otherwise a cached synthetic
 * constructor applies the data class defaults. toJson writes all four keys in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter converting json to [PrescribedPhysicalActivity].
 */
public class PrescribedPhysicalActivityJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrescribedPhysicalActivity>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "target",
        "properties",
        "steps",
        "stepCanBeMultitarget"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "target"
    )

    private val listOfPropertiesAdapter: JsonAdapter<List<Properties>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Properties::class.java),
        emptySet(),
        "properties"
    )

    private val listOfStepAdapter: JsonAdapter<List<Step>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Step::class.java),
        emptySet(),
        "steps"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "stepCanBeMultiTarget"
    )

    @Volatile
    private var constructorRef: Constructor<PrescribedPhysicalActivity>? = null

    override fun fromJson(reader: JsonReader): PrescribedPhysicalActivity {
        var identifier: String? = null
        var properties: List<Properties>? = null
        var steps: List<Step>? = null
        // This starts as false rather than null because the synthetic constructor takes a
        // primitive boolean, and reflection fails when it unboxes a null. When the key is absent,
        // the mask bit still makes the default apply.
        var stepCanBeMultiTarget: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null here throws a JsonDataException that names the property and the
                    // key, so null is never stored for a non-null list.
                    properties = listOfPropertiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("properties", "properties", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    steps = listOfStepAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("steps", "steps", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    stepCanBeMultiTarget = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stepCanBeMultiTarget", "stepCanBeMultitarget", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each !! below holds because a cleared bit means that key was read and passed its null
        // check. For example, a body with only steps gives -1 and not 4 = 0xfffffffb, so target
        // stays null, properties becomes emptyList() and the flag becomes false through the
        // defaults.
        return if (mask == 0xfffffff0.toInt()) {
            PrescribedPhysicalActivity(
                identifier,
                properties!!,
                steps!!,
                stepCanBeMultiTarget!!,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PrescribedPhysicalActivity> = this.constructorRef
                ?: PrescribedPhysicalActivity::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The constructor ignores the arguments whose mask bit is still set and uses the
            // defaults instead. The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                identifier,
                properties,
                steps,
                stepCanBeMultiTarget,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PrescribedPhysicalActivity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        // A null target goes through the nullable string adapter, so whether this key is written
        // for null depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.target)

        writer.name("properties")
        listOfPropertiesAdapter.toJson(writer, value.properties)

        writer.name("steps")
        listOfStepAdapter.toJson(writer, value.steps)

        writer.name("stepCanBeMultitarget")
        booleanAdapter.toJson(writer, value.stepCanBeMultiTarget)

        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact length of the text that is built.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PrescribedPhysicalActivity").append(')')
    }
}
