/*
 * Converts UseProductBody to and from JSON, mapping the Kotlin names activityId and itemId to the
 * keys "entityId" and "entityItemId" and keeping the other four names unchanged. fromJson accepts
 * keys in any order, hands each value to one of three Moshi adapters chosen by type, and records
 * in an int mask which of the six parameters were seen. If all six appeared, the primary
 * constructor is called; otherwise the cached default-argument constructor gives the rest their
 * declared null defaults. toJson writes all six keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UseProductBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UseProductBody>() {
    /**
     * Order matters: a name's position is its branch number in fromJson, and 1 shl that position
     * is the mask bit the branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("executionMode", "entityId",
            "entityItemId", "availabilityExtendedAfterUsage", "canBeRevertedAfterUsage",
            "calendarEventName")

    private val nullableExecutionModeAdapter: JsonAdapter<ExecutionMode?> =
        moshi.adapter(ExecutionMode::class.java, emptySet(), "executionMode")

    /**
     * Shared by the three String properties, entityId, entityItemId and calendarEventName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "activityId")

    /**
     * javaObjectType selects the boxed Boolean adapter, so a JSON null reads as null instead of
     * failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "availabilityExtendedAfterUsage")

    @Volatile
    private var constructorRef: Constructor<UseProductBody>? = null

    public override fun fromJson(reader: JsonReader): UseProductBody {
        // Bits stay set for parameters that are still missing
        var mask = -1
        var executionMode: ExecutionMode? = null
        var activityId: String? = null
        var itemId: String? = null
        var availabilityExtendedAfterUsage: Boolean? = null
        var canBeRevertedAfterUsage: Boolean? = null
        var calendarEventName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    executionMode = nullableExecutionModeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    activityId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    availabilityExtendedAfterUsage = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    canBeRevertedAfterUsage = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    calendarEventName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 has only the six low bits cleared, meaning every key was seen, even if some values
        // were null.
        if (mask == -64) {
            return UseProductBody(
                executionMode = executionMode,
                activityId = activityId,
                itemId = itemId,
                availabilityExtendedAfterUsage = availabilityExtendedAfterUsage,
                canBeRevertedAfterUsage = canBeRevertedAfterUsage,
                calendarEventName = calendarEventName
            )
        }
        // Missing values take their defaults through the synthetic constructor
        val localConstructor: Constructor<UseProductBody> = this.constructorRef
            ?: UseProductBody::class.java.getDeclaredConstructor(ExecutionMode::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: a body with only entityId and calendarEventName clears bits 1 and 5 (values 2
        // and 32), giving mask -35. Bits 0, 2, 3 and 4 stay set, so executionMode, itemId and both
        // flags take their null defaults.
        return localConstructor.newInstance(executionMode, activityId, itemId,
            availabilityExtendedAfterUsage, canBeRevertedAfterUsage, calendarEventName, mask, null)
    }

    /**
     * Every key is passed to the writer even when its property is null; whether such a name is
     * kept depends on the writer's null serialization setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: UseProductBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("executionMode")
        nullableExecutionModeAdapter.toJson(writer, value.executionMode)
        writer.name("entityId")
        nullableStringAdapter.toJson(writer, value.activityId)
        writer.name("entityItemId")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("availabilityExtendedAfterUsage")
        nullableBooleanAdapter.toJson(writer, value.availabilityExtendedAfterUsage)
        writer.name("canBeRevertedAfterUsage")
        nullableBooleanAdapter.toJson(writer, value.canBeRevertedAfterUsage)
        writer.name("calendarEventName")
        nullableStringAdapter.toJson(writer, value.calendarEventName)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("UseProductBody").append(')')
        }
}
