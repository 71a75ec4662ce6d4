/*
 * Converts FacilityUser objects to and from JSON, requiring eight of the twelve keys. Reading
 * matches each name against `options` and decodes the value into a nullable local. There are two
 * failures for required fields. An explicit JSON null fails at once, while it is being read. A key
 * that never appeared fails only when the object is built, after endObject. email, pictureUrl,
 * thumbPictureUrlHttps and levelOfInterest may be absent or null. Writing emits all twelve names
 * in the order of `options`.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacilityUserJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityUser>() {

    /**
     * Each name's position is the branch index in fromJson, for example "status" is 10. The order
     * differs from FacilityUserDetailResponse's adapter, so indices cannot be copied between the
     * two.
     */
    private val options = JsonReader.Options.of("id", "userId", "facilityId", "email", "nickname",
            "firstName", "lastName", "gender", "pictureUrl", "thumbPictureUrlHttps", "status",
            "levelOfInterest")

    /**
     * This adapter is obtained for the same String type as nullableStringAdapter. It can still
     * return null on a JSON null, so required fields enforce non-null with the `?: throw` after
     * each read.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): FacilityUser {
        reader.beginObject()
        var id: String? = null
        var userId: String? = null
        var facilityId: String? = null
        var email: String? = null
        var nickname: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var pictureUrl: String? = null
        var thumbPictureUrlHttps: String? = null
        var status: String? = null
        var levelOfInterest: String? = null
        // A repeated key overwrites the earlier value. Unknown keys are skipped name first,
        // because selectName leaves an unmatched name unconsumed.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"id":null}, this throws unexpectedNull naming id as soon as the value is
                // read, before any later key is looked at.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> facilityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityId", "facilityId", reader)
                // A null or absent email is kept as null, with no error.
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                5 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                6 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                7 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                8 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                9 -> thumbPictureUrlHttps = nullableStringAdapter.fromJson(reader)
                10 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                11 -> levelOfInterest = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order. For an empty object {}, id is reported
        // missing first, even though userId, facilityId and the other required fields are also
        // absent.
        return FacilityUser(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                facilityId = facilityId ?: throw Util.missingProperty("facilityId", "facilityId", reader),
                email = email,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                pictureUrl = pictureUrl,
                thumbPictureUrlHttps = thumbPictureUrlHttps,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                levelOfInterest = levelOfInterest
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacilityUser?) {
        // Writing null directly is rejected. Use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The required properties are non-null in FacilityUser, so stringAdapter always writes a
        // string for them. The four optional ones may write null, subject to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("facilityId")
        stringAdapter.toJson(writer, value_.facilityId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("thumbPictureUrlHttps")
        nullableStringAdapter.toJson(writer, value_.thumbPictureUrlHttps)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("levelOfInterest")
        nullableStringAdapter.toJson(writer, value_.levelOfInterest)
        writer.endObject()
    }

    /**
     * The capacity is 34: 21 characters for "GeneratedJsonAdapter(", 12 for "FacilityUser" and 1
     * for ")".
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(")
            append("FacilityUser")
            append(')')
        }
}
