/*
 * Reads and writes a HomePage as a JSON object with topBar and bottomBar arrays. Both arrays go
 * through one list adapter that Moshi builds for HomeLauncher elements. With no defaulted
 * properties, reading always finishes through the plain constructor and returns a non-null
 * HomePage.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomePageJsonAdapter(moshi: Moshi) : JsonAdapter<HomePage>() {
    /**
     * Index 0 is topBar and index 1 is bottomBar, matching the branches in fromJson, so the two
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topBar", "bottomBar")

    /**
     * One adapter serves both rows. The name argument only names the first property and does not
     * limit where the adapter is used.
     */
    private val nullableListOfHomeLauncherAdapter = moshi.adapter<List<HomeLauncher>?>(
        Types.newParameterizedType(List::class.java, HomeLauncher::class.java),
        emptySet(),
        "topLaunchers",
    )

    override fun fromJson(reader: JsonReader): HomePage {
        var topLaunchers: List<HomeLauncher>? = null
        var bottomLaunchers: List<HomeLauncher>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps unknown keys from breaking the parse.
                    reader.skipValue()
                }

                // A missing key leaves its row null, and a key that appears twice keeps its last
                // value.
                0 -> topLaunchers = nullableListOfHomeLauncherAdapter.fromJson(reader)
                1 -> bottomLaunchers = nullableListOfHomeLauncherAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HomePage(
            topLaunchers,
            bottomLaunchers,
        )
    }

    /**
     * Null values throw instead of producing JSON null, the same contract as the launcher adapter.
     */
    override fun toJson(writer: JsonWriter, value: HomePage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topBar")
        nullableListOfHomeLauncherAdapter.toJson(writer, value.topLaunchers)
        writer.name("bottomBar")
        nullableListOfHomeLauncherAdapter.toJson(writer, value.bottomLaunchers)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(").append("HomePage").append(')')
        .toString()
}
