/*
 * Converts a NotificationList to and from a JSON object holding one "notificationIds" array of
 * strings, using a parameterized list adapter from Moshi. Reading tracks with a one-bit mask
 * whether the array arrived. If it did not, a cached, reflectively found defaults constructor lets
 * the class's default empty mutable list apply. Writing always emits the array and rejects a null
 * NotificationList.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON adapter for [NotificationList], in the shape Moshi code generation produces.
 */
@Suppress("NullableBooleanElvis", "DEPRECATION", "unused")
class NotificationListJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notificationIds")

    private val listOfStringAdapter: JsonAdapter<MutableList<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "notificationIds")

    /**
     * Holds the defaults constructor after its first lookup; a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationList>? = null

    override fun fromJson(reader: JsonReader): NotificationList {
        var notificationIds: MutableList<String>? = null
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null array throws here instead of being stored; with a single option,
                    // selectName returns only 0 or -1.
                    notificationIds = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notificationIds", "notificationIds", reader)
                    // (1 shl 0).inv() is -2, clearing bit 0 to record that the list was read.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // -2 means the list was read. Otherwise the mask is still -1 and notificationIds is null,
        // so the defaults constructor substitutes the property's default empty list.
        return if (mask0 == -2) {
            NotificationList(notificationIds!!)
        } else {
            // The lookup runs and is cached only when the field is still null; its parameters are
            // List, the Int mask and the marker.
            val constructorRef = this.constructorRef
                    ?: NotificationList::class.java.getDeclaredConstructor(
                            List::class.java,
                            Integer.TYPE,
                            DefaultConstructorMarker::class.java
                                                    ).also { this.constructorRef = it }
            val instance: NotificationList = constructorRef.newInstance(notificationIds, mask0, null)!!
            instance
        }
    }

    /**
     * A null value throws instead of producing JSON null; nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationIds")
        listOfStringAdapter.toJson(writer, value_.notificationIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationList)"
}
