/*
 * Maps CounterModel.Logbook to and from a JSON object with thirteen keys, of which only "id" is
 * required. fromJson keeps one local per key, fills each as its name arrives in any order through
 * the options index, and builds the Logbook once the object ends; toJson writes all thirteen names
 * in the same order as the options table. Five adapters are looked up from Moshi once per adapter
 * instance and reused, with a single Int? adapter serving the nine integer fields.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CounterModel_LogbookJsonAdapter(moshi: Moshi) : JsonAdapter<CounterModel.Logbook>() {
    /**
     * Each name's position here is the number its when branch in fromJson tests, so adding or
     * reordering names requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "partitionDate",
        "duration",
        "calories",
        "runningDistance",
        "cyclingDistance",
        "rowingDistance",
        "otherDistance",
        "move",
        "movesTarget",
        "movergy",
        "movergyLevel"
    )

    /**
     * Typed as a non-null String, yet it yields null for a JSON null, which the ?: in fromJson
     * turns into an error naming the property and the reader's path.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableLogbookTypeAdapter: JsonAdapter<CounterModel.LogbookType?> = moshi.adapter(
        CounterModel.LogbookType::class.java,
        emptySet(), "type"
    )

    /**
     * java.lang.Long is the boxed type, so a JSON null for partitionDate yields null rather than a
     * read failure.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        java.lang.Long::class.java,
        emptySet(), "partitionDate"
    )

    /**
     * This one instance reads all nine Int? properties, from duration through movergy.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        java.lang.Integer::class.java,
        emptySet(), "duration"
    )

    private val nullableMovergyLevelAdapter: JsonAdapter<CounterModel.MovergyLevel?> = moshi.adapter(
        CounterModel.MovergyLevel::class.java,
        emptySet(), "movergyLevel"
    )

    override fun fromJson(reader: JsonReader): CounterModel.Logbook {
        var id: String? = null
        var type: CounterModel.LogbookType? = null
        var partitionDate: Long? = null
        var duration: Int? = null
        var calories: Int? = null
        var runningDistance: Int? = null
        var cyclingDistance: Int? = null
        var rowingDistance: Int? = null
        var otherDistance: Int? = null
        var move: Int? = null
        var movesTarget: Int? = null
        var movergy: Int? = null
        var movergyLevel: CounterModel.MovergyLevel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "id" throws here, while an absent "id" is caught only after the
                // loop by missingProperty, so the two cases report different errors.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> type = nullableLogbookTypeAdapter.fromJson(reader)
                2 -> partitionDate = nullableLongAdapter.fromJson(reader)
                3 -> duration = nullableIntAdapter.fromJson(reader)
                4 -> calories = nullableIntAdapter.fromJson(reader)
                5 -> runningDistance = nullableIntAdapter.fromJson(reader)
                6 -> cyclingDistance = nullableIntAdapter.fromJson(reader)
                7 -> rowingDistance = nullableIntAdapter.fromJson(reader)
                8 -> otherDistance = nullableIntAdapter.fromJson(reader)
                9 -> move = nullableIntAdapter.fromJson(reader)
                10 -> movesTarget = nullableIntAdapter.fromJson(reader)
                11 -> movergy = nullableIntAdapter.fromJson(reader)
                12 -> movergyLevel = nullableMovergyLevelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only id is checked; for example {"id":"a","calories":300} yields a Logbook with id "a",
        // calories 300 and every other property null.
        return CounterModel.Logbook(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type,
            partitionDate = partitionDate,
            duration = duration,
            calories = calories,
            runningDistance = runningDistance,
            cyclingDistance = cyclingDistance,
            rowingDistance = rowingDistance,
            otherDistance = otherDistance,
            move = move,
            movesTarget = movesTarget,
            movergy = movergy,
            movergyLevel = movergyLevel
        )
    }

    override fun toJson(writer: JsonWriter, value: CounterModel.Logbook?) {
        // let runs only for a non-null value; for null the ?: throws before beginObject, so
        // nothing is written. The lambda's last call returns Unit, which is non-null, so the throw
        // is skipped for non-null input.
        value?.let { it ->
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, it.id)
            writer.name("type")
            nullableLogbookTypeAdapter.toJson(writer, it.type)
            writer.name("partitionDate")
            nullableLongAdapter.toJson(writer, it.partitionDate)
            writer.name("duration")
            nullableIntAdapter.toJson(writer, it.duration)
            writer.name("calories")
            nullableIntAdapter.toJson(writer, it.calories)
            writer.name("runningDistance")
            nullableIntAdapter.toJson(writer, it.runningDistance)
            writer.name("cyclingDistance")
            nullableIntAdapter.toJson(writer, it.cyclingDistance)
            writer.name("rowingDistance")
            nullableIntAdapter.toJson(writer, it.rowingDistance)
            writer.name("otherDistance")
            nullableIntAdapter.toJson(writer, it.otherDistance)
            writer.name("move")
            nullableIntAdapter.toJson(writer, it.move)
            writer.name("movesTarget")
            nullableIntAdapter.toJson(writer, it.movesTarget)
            writer.name("movergy")
            nullableIntAdapter.toJson(writer, it.movergy)
            writer.name("movergyLevel")
            nullableMovergyLevelAdapter.toJson(writer, it.movergyLevel)
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Closes the object opened inside let; it is reached only when value was non-null.
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 prefix characters, 20 for "CounterModel.Logbook" and one
     * parenthesis.
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("CounterModel.Logbook").append(')') }
}
