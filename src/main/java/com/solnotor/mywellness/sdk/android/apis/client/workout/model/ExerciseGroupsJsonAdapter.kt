/*
 * Serializes ExerciseGroups to and from a JSON object with ten keys, sending each value to a
 * nested Moshi adapter chosen by property type: string, int, boolean, string map, list of Rounds,
 * or list of strings. While reading, fromJson fills local variables and clears one mask bit per
 * key seen. When every key appeared it uses the primary constructor. Otherwise it uses a reflected
 * defaults constructor, looked up once and cached for later calls, so that absent properties get
 * their declared defaults. toJson writes all ten keys in the order of options.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ExerciseGroupsJsonAdapter(moshi: Moshi) : JsonAdapter<ExerciseGroups>() {

    /**
     * The index of a name here is both its when branch in fromJson and its mask bit (index 0 is
     * 0x1, index 9 is 0x200), so adding or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "groupType",
        "subType",
        "position",
        "roundRestTime",
        "roundTimes",
        "extData",
        "rounds",
        "isBioCircuit",
        "tags"
    )

    /**
     * This adapter is shared by name, groupType and subType, just as nullableIntAdapter is shared
     * by position, roundRestTime and roundTimes.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    /**
     * Types.newParameterizedType builds the generic type Map<String, String>, so Moshi supplies a
     * map adapter that reads a JSON object with string keys and string values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "extData"
        )

    /**
     * Each list element is parsed by whatever adapter Moshi resolves for Rounds.
     */
    private val nullableListOfRoundsAdapter: JsonAdapter<List<Rounds>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Rounds::class.java
            ),
            emptySet(),
            "rounds"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBioCircuit")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "tags"
        )

    @Volatile
    private var constructorRef: Constructor<ExerciseGroups>? = null

    override fun fromJson(reader: JsonReader): ExerciseGroups {
        var name: String? = null
        var groupType: String? = null
        var subType: String? = null
        var position: Int? = null
        var roundRestTime: Int? = null
        var roundTimes: Int? = null
        var extData: Map<String, String>? = null
        var rounds: List<Rounds>? = null
        var isBioCircuit: Boolean? = null
        var tags: List<String>? = null
        // Bits 0x1 through 0x200 track the ten properties. A bit is cleared when its key is read,
        // even if the value is JSON null, and a repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    groupType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    roundRestTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    roundTimes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    extData = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    rounds = nullableListOfRoundsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isBioCircuit = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Names that selectName does not know (it returns -1) are skipped along with
                    // their values, so extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its ten low bits cleared, meaning every key was read. An object
        // with only name and rounds leaves mask0 at -1 & ~0x1 & ~0x80 = 0xffffff7e, so the
        // reflected path runs.
        if (mask0 == 0xfffffc00.toInt()) {
            return ExerciseGroups(
                name = name,
                groupType = groupType,
                subType = subType,
                position = position,
                roundRestTime = roundRestTime,
                roundTimes = roundTimes,
                extData = extData,
                rounds = rounds,
                isBioCircuit = isBioCircuit,
                tags = tags
            )
        } else {
            // The parameter list is the ten property types in declaration order, then the int mask
            // and the marker. It must match the ExerciseGroups constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExerciseGroups> =
                constructorRef ?: ExerciseGroups::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Map::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // The bits still set in mask0 tell the constructor which properties to default. All
            // defaults are null, so this yields the same values as passing nulls.
            return localConstructor.newInstance(
                name,
                groupType,
                subType,
                position,
                roundRestTime,
                roundTimes,
                extData,
                rounds,
                isBioCircuit,
                tags,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExerciseGroups?) {
        // Throws on null, and callers must use nullSafe() to write a null ExerciseGroups.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are emitted even when their values are null, and the nested adapters write
        // the nulls.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("groupType")
        nullableStringAdapter.toJson(writer, value_.groupType)
        writer.name("subType")
        nullableStringAdapter.toJson(writer, value_.subType)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("roundRestTime")
        nullableIntAdapter.toJson(writer, value_.roundRestTime)
        writer.name("roundTimes")
        nullableIntAdapter.toJson(writer, value_.roundTimes)
        writer.name("extData")
        nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
        writer.name("rounds")
        nullableListOfRoundsAdapter.toJson(writer, value_.rounds)
        writer.name("isBioCircuit")
        nullableBooleanAdapter.toJson(writer, value_.isBioCircuit)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * 36 = 21 + 14 + 1 characters for the prefix, the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ExerciseGroups").append(')')
    }
}
