/*
 * Converts a JSON leaderboard entry to a Leaderboard and back using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option list and reads its value with a shared
 * String, Int or Date adapter. It clears one bit of a mask for each key it sees. If all seven keys
 * arrived, it calls the primary constructor. Otherwise it builds the object through a defaults
 * constructor, found by reflection and cached in a volatile field. toJson writes the same seven
 * keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class LeaderboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Leaderboard>() {

    /**
     * The key order here fixes the indices that selectName returns, and each index maps to one
     * mask bit: nickName is index 0 and bit 1, and duration is index 6 and bit 64.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nickName", "userId", "pictureUrl", "moves", "doneOn",
    "position", "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickName")

    /**
     * One Int adapter serves moves, position and duration.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "moves")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "doneOn")

    /**
     * Caches the defaults constructor; volatile makes a lookup by one thread visible to others,
     * and a race at worst repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Leaderboard>? = null

    override fun fromJson(reader: JsonReader): Leaderboard {
        var nickName: String? = null
        var userId: String? = null
        var pictureUrl: String? = null
        // These zeros are only placeholders; on the defaults path their mask bit stays set, so the
        // constructor ignores the values passed.
        var moves: Int? = 0
        var doneOn: Date? = null
        var position: Int? = 0
        var duration: Int? = 0
        // All bits set means no key has been seen yet; each branch below clears its own bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unknown key, so both its name and its value
                    // are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any field throws at once instead of being stored.
                    nickName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nickName", "nickName", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    pictureUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pictureUrl", "pictureUrl", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    moves = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moves", "moves", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    doneOn = dateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("doneOn", "doneOn", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    position = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("position", "position", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    duration = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits clear, so every key was present and each !! below
        // holds. For example, with duration missing the mask is 0xffffffc0, and the else path
        // runs.
        if (mask == 0xffffff80.toInt()) {
            return Leaderboard(
                nickName!!,
                userId!!,
                pictureUrl!!,
                moves!!,
                doneOn!!,
                position!!,
                duration!!
            )
        } else {
            // The target takes the seven fields, then an int mask telling which parameters come
            // from defaults, then a marker parameter, which is passed as null.
            val localConstructor: Constructor<Leaderboard> = this.constructorRef ?:
            Leaderboard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Date::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { 
                this.constructorRef = it }
            return localConstructor.newInstance(nickName, userId, pictureUrl, moves, doneOn,
                position, duration, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Leaderboard?) {
        // Null input is rejected; nullSafe() wraps this adapter so that it emits JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("moves")
        intAdapter.toJson(writer, value_.moves)
        writer.name("doneOn")
        dateAdapter.toJson(writer, value_.doneOn)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    /**
     * A capacity of 33 is the exact length of GeneratedJsonAdapter(Leaderboard).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Leaderboard").append(')')
    }
}
