/*
 * Reads and writes AssetDataFromEquipment as a JSON object with five capitalised names. fromJson
 * fills one local per property as names arrive in any order and skips unknown names. After the
 * closing brace it builds the object, with null for anything absent. toJson writes all five names
 * in a fixed order. Each value goes through a delegate adapter obtained once from the Moshi
 * instance passed in, so nested Machine, Network and list elements use whatever adapters that
 * Moshi provides.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

@OptIn(ExperimentalStdlibApi::class)
public class AssetDataFromEquipmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetDataFromEquipment>() {
    /**
     * Indexes 0 to 4 follow this order and must stay aligned with the when branches in fromJson,
     * or values land in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MessageCount", "Machine",
            "Network", "EventsNotified", "PropertiesNotified")

    /**
     * The boxed Integer type lets a JSON null be read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "messageCount")

    private val nullableMachineAdapter: JsonAdapter<Machine?> =
        moshi.adapter(Machine::class.java, emptySet(), "machine")

    private val nullableNetworkAdapter: JsonAdapter<Network?> =
        moshi.adapter(Network::class.java, emptySet(), "network")

    /**
     * The parameterized List type lets Moshi pick the EventsNotified adapter for every element.
     */
    private val nullableListOfEventsNotifiedAdapter: JsonAdapter<List<EventsNotified>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventsNotified::class.java),
            emptySet(), "eventsNotified")

    private val nullableListOfPropertiesNotifiedAdapter:
            JsonAdapter<List<PropertiesNotified>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PropertiesNotified::class.java),
            emptySet(), "propertiesNotified")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AssetDataFromEquipment").append(')') }

    override fun fromJson(reader: JsonReader): AssetDataFromEquipment {
        var messageCount: Int? = null
        var machine: Machine? = null
        var network: Network? = null
        var eventsNotified: List<EventsNotified>? = null
        var propertiesNotified: List<PropertiesNotified>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    messageCount = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    machine = nullableMachineAdapter.fromJson(reader)
                }
                2 -> {
                    network = nullableNetworkAdapter.fromJson(reader)
                }
                3 -> {
                    eventsNotified = nullableListOfEventsNotifiedAdapter.fromJson(reader)
                }
                4 -> {
                    propertiesNotified = nullableListOfPropertiesNotifiedAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, nested objects and arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing properties are passed as null, so {"MessageCount":3} gives messageCount 3 and
        // four nulls.
        return AssetDataFromEquipment(
            messageCount = messageCount,
            machine = machine,
            network = network,
            eventsNotified = eventsNotified,
            propertiesNotified = propertiesNotified
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping with nullSafe() permits
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: AssetDataFromEquipment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MessageCount")
        // Null properties still go to the delegates; the writer's serializeNulls setting decides
        // whether the name and null appear.
        nullableIntAdapter.toJson(writer, value_.messageCount)
        writer.name("Machine")
        nullableMachineAdapter.toJson(writer, value_.machine)
        writer.name("Network")
        nullableNetworkAdapter.toJson(writer, value_.network)
        writer.name("EventsNotified")
        nullableListOfEventsNotifiedAdapter.toJson(writer, value_.eventsNotified)
        writer.name("PropertiesNotified")
        nullableListOfPropertiesNotifiedAdapter.toJson(writer, value_.propertiesNotified)
        writer.endObject()
    }
}
