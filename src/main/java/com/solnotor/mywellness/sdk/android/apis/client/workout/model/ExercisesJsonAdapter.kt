/*
 * Converts between JSON objects and Exercises instances with Moshi. Nested values (integers,
 * strings, booleans, dates, lists and a string map) are read and written by delegate adapters,
 * which are resolved from the Moshi instance when this adapter is built. fromJson matches each key
 * against a fixed name table. The key's position in that table picks both the branch that stores
 * the value and the bit that the property clears in two presence masks. After the object closes,
 * the masks decide between a direct constructor call and a reflective call to the defaults-aware
 * constructor, which is looked up once and then cached. toJson writes every property in the same
 * order as the table.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Needs the Moshi instance only while it is being constructed, to resolve the delegate adapters;
 * the instance is not kept in a field.
 */
class ExercisesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Exercises>() {
    @Volatile
    private var constructorRef: Constructor<Exercises>? = null

    /**
     * The order of these names matters. selectName returns the position of the matched key,
     * fromJson maps that position to a property, and positions 0 to 31 are also the bit numbers in
     * mask0, while positions 32 and 33 map to bits 0 and 1 of mask1. Inserting a name in the
     * middle shifts every later index and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "calories",
            "videoUrl",
            "doneCalories",
            "pictureUrl",
            "equipmentName",
            "equipmentConnectedDevice",
            "tutorialVideoUrl",
            "equipmentFamily",
            "doneOn",
            "steps",
            "target",
            "equipmentCode",
            "executionStatus",
            "physicalActivityId",
            "duration",
            "physicalActivityType",
            "bodyParts",
            "canBeDoneOnEquipments",
            "position",
            "name",
            "hasBeenAdded",
            "constraints",
            "doneMove",
            "properties",
            "executionProperties",
            "changeSide",
            "extData",
            "qrCodeEnabledOnTraining",
            "equipmentPictureUrl",
            "move",
            "targets",
            "idCr",
            "muscles",
            "shortName",
        )

    /**
     * Uses the boxed Integer type so that a JSON null decodes to null instead of failing. This one
     * adapter serves every Int? property, and the trailing string is the field name passed to
     * Moshi for this lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "calories",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "videoUrl",
        )

    /**
     * Moshi has no built-in Date adapter, so the Moshi instance passed in must have one
     * registered, or this lookup throws while the adapter is being constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "doneOn",
        )

    /**
     * Types.newParameterizedType builds the List<Step> type at runtime, because generics are
     * erased and List::class.java alone would not tell Moshi the element type.
     */
    private val nullableListOfStepAdapter: JsonAdapter<List<Step>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Step::class.java,
            ),
            emptySet(),
            "steps",
        )

    private val nullableListOfBodyPartsAdapter: JsonAdapter<List<BodyParts>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BodyParts::class.java,
            ),
            emptySet(),
            "bodyParts",
        )

    /**
     * Boxed Integer elements let the list hold JSON nulls without the element adapter rejecting
     * them.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "canBeDoneOnEquipments",
        )

    /**
     * One boolean adapter is shared by hasBeenAdded, changeSide and qrCodeEnabledOnTraining.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isCalculated",
        )

    private val nullableListOfConstraintsAdapter: JsonAdapter<List<Constraints>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Constraints::class.java,
            ),
            emptySet(),
            "constraints",
        )

    private val nullableListOfPropertiesAdapter: JsonAdapter<List<Properties>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Properties::class.java,
            ),
            emptySet(),
            "properties",
        )

    /**
     * Shared by executionProperties and targets, since both are List<String>?.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "executionProperties",
        )

    /**
     * Both the map keys and the values are decoded as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "extData",
        )

    private val nullableListOfMusclesAdapter: JsonAdapter<List<Muscles>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Muscles::class.java,
            ),
            emptySet(),
            "muscles",
        )

    /**
     * Reads one JSON object, collects each known property into a local, records which properties
     * appeared, and then builds Exercises through one of two constructor paths. A key that appears
     * twice is read twice and the later value wins: the local is simply overwritten, and clearing
     * a bit that is already cleared changes nothing.
     */
    override fun fromJson(reader: JsonReader): Exercises {
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        // A second mask covers the properties beyond the 32 bits of mask0: muscles clears bit 0
        // and shortName clears bit 1.
        var mask1 = -1
        // An absent key leaves its local null. A key with a JSON null value also leaves the local
        // null but still clears its bit, so the constructor default is not applied in that case.
        var calories: Int? = null
        var videoUrl: String? = null
        var doneCalories: Int? = null
        var pictureUrl: String? = null
        var equipmentName: String? = null
        var equipmentConnectedDevice: String? = null
        var tutorialVideoUrl: String? = null
        var equipmentFamily: String? = null
        var doneOn: Date? = null
        var steps: List<Step>? = null
        var target: String? = null
        var equipmentCode: Int? = null
        var executionStatus: String? = null
        var physicalActivityId: String? = null
        var duration: Int? = null
        var physicalActivityType: String? = null
        var bodyParts: List<BodyParts>? = null
        var canBeDoneOnEquipments: List<Int>? = null
        var position: Int? = null
        var name: String? = null
        var hasBeenAdded: Boolean? = null
        var constraints: List<Constraints>? = null
        var doneMove: Int? = null
        var properties: List<Properties>? = null
        var executionProperties: List<String>? = null
        var changeSide: Boolean? = null
        var extData: Map<String, String>? = null
        var qrCodeEnabledOnTraining: Boolean? = null
        var equipmentPictureUrl: String? = null
        var move: Int? = null
        var targets: List<String>? = null
        var idCr: Int? = null
        var muscles: List<Muscles>? = null
        var shortName: String? = null

        // Throws if the next token does not start an object, so a top-level array or primitive
        // fails here.
        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the key's index in options. For an unknown key it returns -1 and does not
            // consume the name.
            when (reader.selectName(options)) {
                0 -> {
                    calories = nullableIntAdapter.fromJson(reader)
                    // (1 shl 0).inv() is all ones except bit 0, so and-ing with it clears only the
                    // bit for calories; for example, -1 becomes -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    doneCalories = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    equipmentName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    equipmentConnectedDevice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    tutorialVideoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    equipmentFamily = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    doneOn = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    steps = nullableListOfStepAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    equipmentCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    executionStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    physicalActivityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    physicalActivityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    bodyParts = nullableListOfBodyPartsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    canBeDoneOnEquipments = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }

                20 -> {
                    hasBeenAdded = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }

                21 -> {
                    constraints = nullableListOfConstraintsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }

                22 -> {
                    doneMove = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }

                23 -> {
                    properties = nullableListOfPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }

                24 -> {
                    executionProperties = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }

                25 -> {
                    changeSide = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }

                26 -> {
                    extData = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }

                27 -> {
                    qrCodeEnabledOnTraining = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }

                28 -> {
                    equipmentPictureUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }

                29 -> {
                    move = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }

                30 -> {
                    targets = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }

                31 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    // 1 shl 31 is Int.MIN_VALUE, the sign bit, so this clears the last free bit of
                    // mask0. Reading all 32 of the properties up to here leaves mask0 at 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }

                32 -> {
                    muscles = nullableListOfMusclesAdapter.fromJson(reader)
                    // Index 32 starts again at bit 0, now in mask1, because mask0 has no bits
                    // left.
                    mask1 = mask1 and (1 shl 0).inv()
                }

                33 -> {
                    shortName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }

                -1 -> {
                    // Discards an unknown key together with its whole value, including any nested
                    // object or array, so the reader lines up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Balances beginObject, and throws if the object still has unread content.
        reader.endObject()

        // True only when all 34 properties appeared. With every bit cleared, mask0 is 0, and mask1
        // with bits 0 and 1 cleared is binary ...11111100, which is -4. In that case the plain
        // constructor is called directly and no reflection is needed.
        if (mask0 == 0 && mask1 == -4) {
            return Exercises(
                calories = calories,
                videoUrl = videoUrl,
                doneCalories = doneCalories,
                pictureUrl = pictureUrl,
                equipmentName = equipmentName,
                equipmentConnectedDevice = equipmentConnectedDevice,
                tutorialVideoUrl = tutorialVideoUrl,
                equipmentFamily = equipmentFamily,
                doneOn = doneOn,
                steps = steps,
                target = target,
                equipmentCode = equipmentCode,
                executionStatus = executionStatus,
                physicalActivityId = physicalActivityId,
                duration = duration,
                physicalActivityType = physicalActivityType,
                bodyParts = bodyParts,
                canBeDoneOnEquipments = canBeDoneOnEquipments,
                position = position,
                name = name,
                hasBeenAdded = hasBeenAdded,
                constraints = constraints,
                doneMove = doneMove,
                properties = properties,
                executionProperties = executionProperties,
                changeSide = changeSide,
                extData = extData,
                qrCodeEnabledOnTraining = qrCodeEnabledOnTraining,
                equipmentPictureUrl = equipmentPictureUrl,
                move = move,
                targets = targets,
                idCr = idCr,
                muscles = muscles,
                shortName = shortName,
            )
        }

        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<Exercises> =
            this.constructorRef
                ?: Exercises::class.java
                    .getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Date::class.java,
                        List::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Map::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The lookup above asks for the 34 property types in declaration order, then two primitive
        // ints for the masks, then the DefaultConstructorMarker class. The arguments here follow
        // the same order, with null as the marker. In the masks, a set bit tells the constructor
        // to use that property's default. For example, if only shortName was absent, mask0 is 0
        // and mask1 is -2, so only shortName gets its default.
        return localConstructor.newInstance(
            calories,
            videoUrl,
            doneCalories,
            pictureUrl,
            equipmentName,
            equipmentConnectedDevice,
            tutorialVideoUrl,
            equipmentFamily,
            doneOn,
            steps,
            target,
            equipmentCode,
            executionStatus,
            physicalActivityId,
            duration,
            physicalActivityType,
            bodyParts,
            canBeDoneOnEquipments,
            position,
            name,
            hasBeenAdded,
            constraints,
            doneMove,
            properties,
            executionProperties,
            changeSide,
            extData,
            qrCodeEnabledOnTraining,
            equipmentPictureUrl,
            move,
            targets,
            idCr,
            muscles,
            shortName,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Writes all properties of the value as one JSON object, in the same order as options, each
     * through its matching delegate adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Exercises?,
    ) {
        // This adapter does not write a top-level JSON null itself; null support comes from the
        // wrapper that nullSafe() returns.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null. Whether such a pair appears in the
        // output depends on the writer's serializeNulls setting, because the writer drops a
        // pending name when a null is written with that setting off.
        writer.name("calories")
        nullableIntAdapter.toJson(
            writer,
            value_.calories,
        )
        writer.name("videoUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.videoUrl,
        )
        writer.name("doneCalories")
        nullableIntAdapter.toJson(
            writer,
            value_.doneCalories,
        )
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.pictureUrl,
        )
        writer.name("equipmentName")
        nullableStringAdapter.toJson(
            writer,
            value_.equipmentName,
        )
        writer.name("equipmentConnectedDevice")
        nullableStringAdapter.toJson(
            writer,
            value_.equipmentConnectedDevice,
        )
        writer.name("tutorialVideoUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.tutorialVideoUrl,
        )
        writer.name("equipmentFamily")
        nullableStringAdapter.toJson(
            writer,
            value_.equipmentFamily,
        )
        // The date's JSON form is whatever the Date adapter registered on Moshi produces, so
        // reading and writing agree only if the same Moshi setup is used for both.
        writer.name("doneOn")
        nullableDateAdapter.toJson(
            writer,
            value_.doneOn,
        )
        writer.name("steps")
        nullableListOfStepAdapter.toJson(
            writer,
            value_.steps,
        )
        writer.name("target")
        nullableStringAdapter.toJson(
            writer,
            value_.target,
        )
        writer.name("equipmentCode")
        nullableIntAdapter.toJson(
            writer,
            value_.equipmentCode,
        )
        writer.name("executionStatus")
        nullableStringAdapter.toJson(
            writer,
            value_.executionStatus,
        )
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(
            writer,
            value_.physicalActivityId,
        )
        writer.name("duration")
        nullableIntAdapter.toJson(
            writer,
            value_.duration,
        )
        writer.name("physicalActivityType")
        nullableStringAdapter.toJson(
            writer,
            value_.physicalActivityType,
        )
        writer.name("bodyParts")
        // Each element is written by the BodyParts adapter that Moshi resolved for the list type.
        nullableListOfBodyPartsAdapter.toJson(
            writer,
            value_.bodyParts,
        )
        writer.name("canBeDoneOnEquipments")
        nullableListOfIntAdapter.toJson(
            writer,
            value_.canBeDoneOnEquipments,
        )
        writer.name("position")
        nullableIntAdapter.toJson(
            writer,
            value_.position,
        )
        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("hasBeenAdded")
        nullableBooleanAdapter.toJson(
            writer,
            value_.hasBeenAdded,
        )
        writer.name("constraints")
        nullableListOfConstraintsAdapter.toJson(
            writer,
            value_.constraints,
        )
        writer.name("doneMove")
        nullableIntAdapter.toJson(
            writer,
            value_.doneMove,
        )
        writer.name("properties")
        nullableListOfPropertiesAdapter.toJson(
            writer,
            value_.properties,
        )
        writer.name("executionProperties")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.executionProperties,
        )
        writer.name("changeSide")
        nullableBooleanAdapter.toJson(
            writer,
            value_.changeSide,
        )
        writer.name("extData")
        // The map's keys become JSON object names and its values become string values.
        nullableMapOfStringStringAdapter.toJson(
            writer,
            value_.extData,
        )
        writer.name("qrCodeEnabledOnTraining")
        nullableBooleanAdapter.toJson(
            writer,
            value_.qrCodeEnabledOnTraining,
        )
        writer.name("equipmentPictureUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.equipmentPictureUrl,
        )
        writer.name("move")
        nullableIntAdapter.toJson(
            writer,
            value_.move,
        )
        writer.name("targets")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.targets,
        )
        writer.name("idCr")
        nullableIntAdapter.toJson(
            writer,
            value_.idCr,
        )
        writer.name("muscles")
        nullableListOfMusclesAdapter.toJson(
            writer,
            value_.muscles,
        )
        writer.name("shortName")
        nullableStringAdapter.toJson(
            writer,
            value_.shortName,
        )
        // Closes the object opened by beginObject above; every name written before this point has
        // been given a value, so the writer accepts the close.
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 9 for "Exercises" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(")
            append("Exercises")
            append(')')
        }
}
