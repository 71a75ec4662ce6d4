/*
 * Converts StepModel to and from JSON with Moshi while keeping the Kotlin default values of its
 * three constructor parameters. fromJson records in a bit mask which keys it saw. When all three
 * keys were present, it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor through reflection, cached in constructorRef, so absent parameters take
 * their declared defaults. position and properties may be missing but not JSON null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * {@link JsonAdapter} for {@link StepModel}.
 *
 * class is generated, do not modify!
 */
public class StepModelJsonAdapter(moshi: Moshi) : JsonAdapter<StepModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target", "position", "properties")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "target")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "position")

    private val listOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java),
            emptySet(), "properties")

    /**
     * Volatile so that a constructor found by one thread is seen by the others. If two threads
     * race, each looks it up and the last store wins, which gives the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StepModel>? = null

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("StepModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): StepModel {
        var target: String? = null
        // This 0 never reaches the model when position is absent, because its mask bit stays set
        // and the defaults constructor substitutes Int.MIN_VALUE.
        var position: Int? = 0
        var properties: List<PropertyModel>? = null
        // Bit 0 stands for target, bit 1 for position and bit 2 for properties. Each bit starts
        // set (missing) and is cleared once its key is read, even when target's value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A JSON null is turned into a JsonDataException naming position and the
                    // reader's path, so a null is never silently replaced by the default.
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                            "position", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    properties = listOfPropertyModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("properties", "properties", reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which means every key was seen. For
        // example, {"target":"legs"} leaves mask0 at 0xfffffffe, so this test fails and the
        // reflective path is taken.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return StepModel(
                target = target,
                position = position!!,
                properties = properties as List<PropertyModel>
            )
        }
        // The parameter list matches the synthetic constructor that Kotlin emits for defaults: the
        // three fields, an int mask and a marker.
        val localConstructor: Constructor<StepModel> = this.constructorRef ?: StepModel::class.java.
                getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                also { this.constructorRef = it }
        // Set mask bits tell the constructor which arguments to ignore in favour of defaults. For
        // {"target":"legs"} that gives position Int.MIN_VALUE and properties an empty list; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            target,
            position,
            properties,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StepModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("properties")
        listOfPropertyModelAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
