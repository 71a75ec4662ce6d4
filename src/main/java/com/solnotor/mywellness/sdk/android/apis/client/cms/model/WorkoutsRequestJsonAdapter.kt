/*
 * Converts WorkoutsRequest to and from JSON objects with Moshi. fromJson reads property names in
 * any order and matches each against the options table. It decodes each value with one of five
 * shared component adapters and records, in a bit mask, which defaulted constructor parameters
 * were seen. When every defaulted parameter was present, the primary constructor is called
 * directly; otherwise a reflectively found constructor that accepts the mask is cached in
 * constructorRef and used, so Kotlin's defaults fill the gaps. toJson writes all nineteen
 * properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the property initializers run, to resolve the component
 * adapters; it is not kept afterwards.
 */
public class WorkoutsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkoutsRequest>() {
    /**
     * The position of each name here is the index selectName returns, from 0 for workoutIds to 18
     * for visibleTo. The when branches in fromJson depend on this order, so reordering this list
     * without renumbering them would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workoutIds",
            "tags",
            "workoutTypes",
            "durations",
            "needs",
            "expertises",
            "targetMuscles",
            "equipments",
            "trainers",
            "equipmentCodes", "minDurationSec", "maxDurationSec", "mandatoryTags", "from", "to",
            "limits", "isVisible", "visibleFrom", "visibleTo")

    /**
     * One adapter serves all nine List<String> properties. The name passed only labels Moshi's
     * error message if the lookup fails.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "workoutIds")

    /**
     * The element type is the boxed Integer because generic list elements cannot be primitive
     * ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "equipmentCodes")

    /**
     * Shared by the five required Int properties: minDurationSec, maxDurationSec, from, to and
     * limits.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minDurationSec")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVisible")

    /**
     * Shared by visibleFrom and visibleTo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "visibleFrom")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. If two threads
     * miss at the same time, each does the lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WorkoutsRequest>? = null

    override fun fromJson(reader: JsonReader): WorkoutsRequest {
        // Every local starts as null. For the five required ints, null after the loop means the
        // name never appeared in the input.
        var workoutIds: List<String>? = null
        var tags: List<String>? = null
        var workoutTypes: List<String>? = null
        var durations: List<String>? = null
        var needs: List<String>? = null
        var expertises: List<String>? = null
        var targetMuscles: List<String>? = null
        var equipments: List<String>? = null
        var trainers: List<String>? = null
        var equipmentCodes: List<Int>? = null
        var minDurationSec: Int? = null
        var maxDurationSec: Int? = null
        var mandatoryTags: List<String>? = null
        var from: Int? = null
        var to: Int? = null
        var limits: Int? = null
        var isVisible: Boolean? = null
        var visibleFrom: String? = null
        var visibleTo: String? = null
        // Starts with all bits set. Each defaulted property that is read clears the bit at its
        // parameter position (0–9, 12 and 16–18). Required properties never touch the mask, so
        // bits 10, 11, 13, 14, 15 and 19–31 always stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name repeated in the input is read again, and the later value overwrites the
            // earlier one; its mask bit is already cleared.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so the reader is left
                    // at the next name and the input is tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    workoutIds = this.nullableListOfStringAdapter.fromJson(reader)
                    // 0xfffffffe clears only bit 0. An explicit JSON null also clears the bit, so
                    // the null is passed as read rather than through the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tags = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    workoutTypes = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    durations = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    needs = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    expertises = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    targetMuscles = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    equipments = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    trainers = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    equipmentCodes = this.nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // An explicit null for a required property fails here with unexpectedNull. A
                    // missing property is detected only after the loop, with missingProperty.
                    minDurationSec =
                            this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minDurationSec",
                                    "minDurationSec", reader)
                }
                11 -> {
                    maxDurationSec =
                            this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDurationSec",
                                    "maxDurationSec", reader)
                }
                12 -> {
                    mandatoryTags = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    from = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                            "from", reader)
                }
                14 -> {
                    to = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                            reader)
                }
                15 -> {
                    limits = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limits",
                            "limits", reader)
                }
                16 -> {
                    isVisible = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    visibleFrom = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    visibleTo = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                else -> Unit
            }
        }
        // Consumes the closing brace; the loop above stops at the end of this object.
        reader.endObject()
        // With all fourteen defaulted properties present, bits 0–9, 12 and 16–18 are cleared,
        // giving 0xFFF8EC00. For example, an input lacking only "tags" leaves bit 1 set
        // (0xFFF8EC02) and takes the reflective branch.
        if (mask0 == 0xFFF8EC00.toInt()) {
            // Every defaulted value was read, so no defaults are needed and the ordinary
            // constructor is called. Each missing required int still throws through
            // missingProperty.
            return WorkoutsRequest(
                workoutIds = workoutIds,
                tags = tags,
                workoutTypes = workoutTypes,
                durations = durations,
                needs = needs,
                expertises = expertises,
                targetMuscles = targetMuscles,
                equipments = equipments,
                trainers = trainers,
                equipmentCodes = equipmentCodes,
                minDurationSec = minDurationSec ?: throw Util.missingProperty("minDurationSec",
                        "minDurationSec", reader),
                maxDurationSec = maxDurationSec ?: throw Util.missingProperty("maxDurationSec",
                        "maxDurationSec", reader),
                mandatoryTags = mandatoryTags,
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                limits = limits ?: throw Util.missingProperty("limits", "limits", reader),
                isVisible = isVisible,
                visibleFrom = visibleFrom,
                visibleTo = visibleTo
            )
        } else {
            // The 19 property types are followed by an int mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER. Together these select the extra constructor Kotlin
            // provides for constructors with default arguments. The lookup happens only on the
            // first call that needs it.
            val localConstructor: Constructor<WorkoutsRequest> = this.constructorRef ?:
                    WorkoutsRequest::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caches the constructor so that later partial inputs skip the reflective
                        // lookup.
                        this.constructorRef = it
                    }
            // mask0 is passed after the property values. For every defaulted position whose bit is
            // still set, the constructor ignores the passed null and uses the declared default.
            // The final null fills the marker slot. Required ints are checked exactly as in the
            // direct branch.
            return localConstructor.newInstance(
                workoutIds,
                tags,
                workoutTypes,
                durations,
                needs,
                expertises,
                targetMuscles,
                equipments,
                trainers,
                equipmentCodes,
                minDurationSec ?: throw Util.missingProperty("minDurationSec", "minDurationSec",
                        reader),
                maxDurationSec ?: throw Util.missingProperty("maxDurationSec", "maxDurationSec",
                        reader),
                mandatoryTags,
                from ?: throw Util.missingProperty("from", "from", reader),
                to ?: throw Util.missingProperty("to", "to", reader),
                limits ?: throw Util.missingProperty("limits", "limits", reader),
                isVisible,
                visibleFrom,
                visibleTo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property in declaration order, delegating each value to the same adapters that
     * fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value_: WorkoutsRequest?) {
        if (value_ == null) {
            // A null value is rejected here; an adapter wrapped with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null values. Whether those entries appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("workoutIds")
        this.nullableListOfStringAdapter.toJson(writer, value_.workoutIds)
        writer.name("tags")
        this.nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("workoutTypes")
        this.nullableListOfStringAdapter.toJson(writer, value_.workoutTypes)
        writer.name("durations")
        this.nullableListOfStringAdapter.toJson(writer, value_.durations)
        writer.name("needs")
        this.nullableListOfStringAdapter.toJson(writer, value_.needs)
        writer.name("expertises")
        this.nullableListOfStringAdapter.toJson(writer, value_.expertises)
        writer.name("targetMuscles")
        this.nullableListOfStringAdapter.toJson(writer, value_.targetMuscles)
        writer.name("equipments")
        this.nullableListOfStringAdapter.toJson(writer, value_.equipments)
        writer.name("trainers")
        this.nullableListOfStringAdapter.toJson(writer, value_.trainers)
        writer.name("equipmentCodes")
        this.nullableListOfIntAdapter.toJson(writer, value_.equipmentCodes)
        writer.name("minDurationSec")
        this.intAdapter.toJson(writer, value_.minDurationSec)
        writer.name("maxDurationSec")
        this.intAdapter.toJson(writer, value_.maxDurationSec)
        writer.name("mandatoryTags")
        this.nullableListOfStringAdapter.toJson(writer, value_.mandatoryTags)
        writer.name("from")
        this.intAdapter.toJson(writer, value_.from)
        writer.name("to")
        this.intAdapter.toJson(writer, value_.to)
        writer.name("limits")
        this.intAdapter.toJson(writer, value_.limits)
        writer.name("isVisible")
        this.nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.name("visibleFrom")
        this.nullableStringAdapter.toJson(writer, value_.visibleFrom)
        writer.name("visibleTo")
        this.nullableStringAdapter.toJson(writer, value_.visibleTo)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "WorkoutsRequest" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("WorkoutsRequest").append(')')
        }
}
