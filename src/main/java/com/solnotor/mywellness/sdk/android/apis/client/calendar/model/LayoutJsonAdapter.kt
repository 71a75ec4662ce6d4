/*
 * Converts Layout to and from a JSON object keyed rows, cols, places and version. fromJson reads
 * keys in any order, skips unknown ones and records in mask0 which keys it has seen. When all four
 * were seen it calls the primary constructor; otherwise it calls Kotlin's defaults constructor by
 * reflection, cached in constructorRef. toJson writes the four names in a fixed order and rejects
 * a null Layout.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Layout>() {

    /**
     * Each name's index here is the case number selectName returns in fromJson, so the when
     * branches must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rows",
            "cols",
            "places",
            "version")

    /**
     * Shared by rows, cols and version; the boxed Int type lets a JSON null pass through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rows")

    private val listOfPlacesAdapter: JsonAdapter<List<Places>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Places::class.java),
            emptySet(), "places")

    /**
     * Set on the first fromJson call that needs defaults; volatile so other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Layout>? = null

    override fun fromJson(reader: JsonReader): Layout {
        var rows: Int? = null
        var cols: Int? = null
        var places: List<Places>? = null
        var version: Int? = null
        // Each property found in the JSON clears its bit, so the defaults constructor fills in the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    rows = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cols = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null for places fails here instead of getting the empty-list default;
                    // only an absent key gets that default.
                    places = this.listOfPlacesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("places",
                            "places", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    version = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the bits of value 1, 2, 4 and 8 all cleared. With only rows and places
        // present, mask0 is -6, so the defaults path runs.
        if (mask0 == -16) {
            return Layout(
                rows = rows,
                cols = cols,
                places = places as List<Places>,
                version = version
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    Layout::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults, so
            // a missing places becomes an empty list; the final null fills the marker parameter.
            return localConstructor.newInstance(
                rows,
                cols,
                places,
                version,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Layout?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        this.nullableIntAdapter.toJson(writer, value.rows)
        writer.name("cols")
        this.nullableIntAdapter.toJson(writer, value.cols)
        writer.name("places")
        this.listOfPlacesAdapter.toJson(writer, value.places)
        writer.name("version")
        this.nullableIntAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * Capacity 28 is exactly the length of GeneratedJsonAdapter(Layout).
     */
    override fun toString(): String {
        return StringBuilder(28).apply {
            append("GeneratedJsonAdapter(").append("Layout").append(')')
        }.toString()
    }
}
