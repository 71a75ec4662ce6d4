/*
 * Converts ParticipantsResponse to and from a JSON object with keys maxparticipants and users.
 * fromJson records in mask0 which keys appeared and uses the primary constructor when both did.
 * Otherwise it calls the cached defaults constructor by reflection. Both values may be JSON null,
 * and unknown keys are skipped.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ParticipantsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParticipantsResponse>() {

    /**
     * Positions 0 and 1 here are the case numbers handled in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxparticipants", "users")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maxparticipants")

    private val nullableListOfUsersAdapter: JsonAdapter<List<Users>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Users::class.java),
            emptySet(), "users")

    /**
     * Cached on first need; volatile so other threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParticipantsResponse>? = null

    override fun fromJson(reader: JsonReader): ParticipantsResponse {
        var maxparticipants: Int? = null
        var users: List<Users>? = null
        // Each property found in the JSON clears its bit, so the defaults constructor fills in the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    maxparticipants = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Unlike places in Layout, a JSON null for users is accepted and stored as
                    // null.
                    users = this.nullableListOfUsersAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with the bits of value 1 and 2 cleared, meaning both keys were seen. With only
        // users present, mask0 is -3, so maxparticipants takes its default through the reflective
        // path.
        if (mask0 == -4) {
            return ParticipantsResponse(
                maxparticipants = maxparticipants,
                users = users
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    ParticipantsResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 marks which arguments to default; the final null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                maxparticipants,
                users,
                mask0,
                null
            )
        }
    }

    /**
     * Both names are always written; whether null values appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ParticipantsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxparticipants")
        this.nullableIntAdapter.toJson(writer, value.maxparticipants)
        writer.name("users")
        this.nullableListOfUsersAdapter.toJson(writer, value.users)
        writer.endObject()
    }

    /**
     * Capacity 42 is exactly the length of GeneratedJsonAdapter(ParticipantsResponse).
     */
    override fun toString(): String {
        return StringBuilder(42).apply {
            append("GeneratedJsonAdapter(").append("ParticipantsResponse").append(')')
        }.toString()
    }
}
