/*
 * Converts FacilityUserDetailResponse objects to and from JSON objects with twelve keys. Reading
 * walks the object's names once. Each name is looked up in `options`, and its value is decoded by
 * one of the two shared delegate adapters into a local variable. The response is built only after
 * the object is closed. Every field is nullable, so absent keys and explicit nulls both end up as
 * null and never fail the read. Writing emits the same twelve names in the same order from the
 * object's properties.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FacilityUserDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityUserDetailResponse>() {

    /**
     * The position of each name here is the index matched in fromJson's `when`, for example
     * "groups" is 4. Reordering this list without renumbering the branches would store values in
     * the wrong fields.
     */
    private val options = JsonReader.Options.of("email", "facilityId", "firstName", "gender", "groups",
            "id", "lastName", "nickname", "pictureUrl", "status", "thumbPictureUrlHttps", "userId")

    /**
     * One nullable String adapter serves all eleven string keys. The "email" argument only labels
     * the lookup in Moshi's error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    /**
     * Decodes a JSON array into a List of boxed Integers, because javaObjectType gives
     * java.lang.Integer rather than the primitive int.
     */
    private val nullableListOfIntAdapter = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "groups")

    override fun fromJson(reader: JsonReader): FacilityUserDetailResponse {
        reader.beginObject()
        var email: String? = null
        var facilityId: String? = null
        var firstName: String? = null
        var gender: String? = null
        var groups: List<Int>? = null
        var id: String? = null
        var lastName: String? = null
        var nickname: String? = null
        var pictureUrl: String? = null
        var status: String? = null
        var thumbPictureUrlHttps: String? = null
        var userId: String? = null
        // Keys may arrive in any order. A repeated key simply overwrites the earlier value, and a
        // key that never appears leaves its variable null. When selectName returns -1, the name
        // has not been consumed yet, so the unknown branch must skip the name before it skips the
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> facilityId = nullableStringAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> gender = nullableStringAdapter.fromJson(reader)
                4 -> groups = nullableListOfIntAdapter.fromJson(reader)
                5 -> id = nullableStringAdapter.fromJson(reader)
                6 -> lastName = nullableStringAdapter.fromJson(reader)
                7 -> nickname = nullableStringAdapter.fromJson(reader)
                8 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                9 -> status = nullableStringAdapter.fromJson(reader)
                10 -> thumbPictureUrlHttps = nullableStringAdapter.fromJson(reader)
                11 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No null check is made here, so an empty JSON object yields a response whose fields are
        // all null.
        return FacilityUserDetailResponse(
                email = email,
                facilityId = facilityId,
                firstName = firstName,
                gender = gender,
                groups = groups,
                id = id,
                lastName = lastName,
                nickname = nickname,
                pictureUrl = pictureUrl,
                status = status,
                thumbPictureUrlHttps = thumbPictureUrlHttps,
                userId = userId
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacilityUserDetailResponse?) {
        if (value_ == null) {
            // Only a non-null object can be written. Callers that need to write null must use a
            // nullSafe() wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null. Whether a null is emitted or dropped
        // together with its name depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("groups")
        nullableListOfIntAdapter.toJson(writer, value_.groups)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("thumbPictureUrlHttps")
        nullableStringAdapter.toJson(writer, value_.thumbPictureUrlHttps)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * The capacity of 48 is exactly 21 characters for "GeneratedJsonAdapter(", plus 26 for the
     * type name, plus 1 for ")".
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(")
            append("FacilityUserDetailResponse")
            append(')')
        }
}
