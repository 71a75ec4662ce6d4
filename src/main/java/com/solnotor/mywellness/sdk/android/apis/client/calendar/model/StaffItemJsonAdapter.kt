/*
 * Converts StaffItem objects to and from JSON objects through Moshi, with one JSON key for each of
 * the 31 constructor parameters. The constructor asks the given Moshi for one adapter per value
 * type. Each adapter is then shared by every property of that type. fromJson matches each key
 * against options, reads the value with the matching adapter and clears that property's bit in a
 * mask, and it skips keys it does not know. Afterwards it calls the StaffItem constructor directly
 * when every key was seen. Otherwise it passes the mask to the synthetic defaults constructor,
 * which it finds once by reflection and caches in constructorRef. toJson writes the keys back in
 * the same order that options lists them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

public class StaffItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaffItem>() {
    /**
     * Caches the defaults constructor after its first lookup. Volatile makes a reference stored by
     * one thread visible to the others. Two threads can both find it null and both look it up;
     * each then stores an equivalent constructor, so the later write simply replaces the earlier
     * one.
     */
    @Volatile
    private var constructorRef: Constructor<StaffItem>? = null

    /**
     * A name's position in this list is the index that selectName returns, the when branch that
     * handles it and the bit cleared in mask0. It is also the argument position in both
     * constructor calls. Reordering or inserting a name therefore means changing the branches, the
     * masks and those argument lists with it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "facilityId", "userId", "firstName", "lastName", "email",
                    "description", "culture", "dateOfBirth", "pictureUrl", "thumbPictureUrl", "isNew",
                    "enable", "displayFullName", "skills", "roles", "extendedPermissions",
                    "isServiceAccount", "lastUpdateDate", "accountEnable", "facilityUrl",
                    "sfdcContactId", "createdOn", "hasPublicProfile", "expertises", "imageGallery",
                    "mainPicture", "payOff", "externalId", "city", "address")

    /**
     * This one String adapter serves every String property. The "id" argument is only the field
     * name Moshi attaches when it reports a lookup problem.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType selects java.lang.Boolean, so a JSON null comes back as a Kotlin null rather
     * than being rejected the way a primitive boolean would be. The adapter is shared by isNew,
     * enable, isServiceAccount, accountEnable and hasPublicProfile.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isNew")

    /**
     * newParameterizedType builds the type List<String>, so Moshi resolves a list adapter that
     * reads each element as a String. It is shared by skills, expertises and imageGallery.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "skills")

    /**
     * Each element of roles is read and written by whatever adapter Moshi resolves for RoleItem.
     */
    private val nullableListOfRoleItemAdapter: JsonAdapter<List<RoleItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RoleItem::class.java),
            emptySet(), "roles")

    private val nullableListOfExtendedPermissionItemAdapter:
            JsonAdapter<List<ExtendedPermissionItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExtendedPermissionItem::class.java),
            emptySet(), "extendedPermissions")

    /**
     * Serves lastUpdateDate and createdOn. The Moshi passed in has to resolve an adapter for Date
     * here, so a missing one makes constructing this adapter fail rather than a later read.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "lastUpdateDate")

    /**
     * beginObject is called unconditionally, so a top-level JSON null or non-object fails here.
     * Keys may arrive in any order. A repeated key is read again, and its last value wins.
     */
    public override fun fromJson(reader: JsonReader): StaffItem {
        // The label lets each branch hand back its StaffItem with return@inlined0 instead of
        // returning from fromJson itself.
        return run inlined0@ {
                // Starts with all 32 bits set. Each recognised key clears the bit at its options
                // index, so after the loop a bit still set among bits 0 to 30 marks a property
                // missing from the JSON. Bit 31 is never cleared.
                var mask0 = -1
                // These start as null. A key that is present with a JSON null also leaves its
                // variable null but still clears its bit, which keeps an explicit null apart from
                // an absent key.
                var id: String? = null
                var facilityId: String? = null
                var userId: String? = null
                var firstName: String? = null
                var lastName: String? = null
                var email: String? = null
                var description: String? = null
                var culture: String? = null
                var dateOfBirth: String? = null
                var pictureUrl: String? = null
                var thumbPictureUrl: String? = null
                var isNew: Boolean? = null
                var enable: Boolean? = null
                var displayFullName: String? = null
                var skills: List<String>? = null
                var roles: List<RoleItem>? = null
                var extendedPermissions: List<ExtendedPermissionItem>? = null
                var isServiceAccount: Boolean? = null
                var lastUpdateDate: Date? = null
                var accountEnable: Boolean? = null
                var facilityUrl: String? = null
                var sfdcContactId: String? = null
                var createdOn: Date? = null
                var hasPublicProfile: Boolean? = null
                var expertises: List<String>? = null
                var imageGallery: List<String>? = null
                var mainPicture: String? = null
                var payOff: String? = null
                var externalId: String? = null
                var city: String? = null
                var address: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // selectName returns the key's index in options, or -1 for a name that is not
                    // listed there.
                    when (reader.selectName(this@StaffItemJsonAdapter.options)) {
                        -1 -> {
                            // On -1 selectName has left the name unconsumed, so skipName must run
                            // before skipValue. skipValue then drops the whole value, including
                            // any nested object or array.
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            id = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            // 0xfffffffe clears bit 0, the id bit. Branch n below clears bit n the
                            // same way. For example, email at index 5 uses 0xffffffdf, which
                            // clears the bit worth 32.
                            mask0 = mask0 and 0xfffffffe.toInt()
                        }
                        1 -> {
                            facilityId = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffffd.toInt()
                        }
                        2 -> {
                            userId = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffffb.toInt()
                        }
                        3 -> {
                            firstName = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffff7.toInt()
                        }
                        4 -> {
                            lastName = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffffef.toInt()
                        }
                        5 -> {
                            email = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffffdf.toInt()
                        }
                        6 -> {
                            description = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffffbf.toInt()
                        }
                        7 -> {
                            culture = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffff7f.toInt()
                        }
                        8 -> {
                            // dateOfBirth is read as a plain String, unlike lastUpdateDate and
                            // createdOn, so no date parsing happens for it.
                            dateOfBirth = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffeff.toInt()
                        }
                        9 -> {
                            pictureUrl = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffdff.toInt()
                        }
                        10 -> {
                            thumbPictureUrl = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffbff.toInt()
                        }
                        11 -> {
                            isNew = this@StaffItemJsonAdapter.nullableBooleanAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffff7ff.toInt()
                        }
                        12 -> {
                            enable = this@StaffItemJsonAdapter.nullableBooleanAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffefff.toInt()
                        }
                        13 -> {
                            displayFullName = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffdfff.toInt()
                        }
                        14 -> {
                            skills = this@StaffItemJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffffbfff.toInt()
                        }
                        15 -> {
                            roles = this@StaffItemJsonAdapter.nullableListOfRoleItemAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffff7fff.toInt()
                        }
                        16 -> {
                            extendedPermissions =
                                    this@StaffItemJsonAdapter.nullableListOfExtendedPermissionItemAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffeffff.toInt()
                        }
                        17 -> {
                            isServiceAccount = this@StaffItemJsonAdapter.nullableBooleanAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffdffff.toInt()
                        }
                        18 -> {
                            lastUpdateDate = this@StaffItemJsonAdapter.nullableDateAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffbffff.toInt()
                        }
                        19 -> {
                            accountEnable = this@StaffItemJsonAdapter.nullableBooleanAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfff7ffff.toInt()
                        }
                        20 -> {
                            facilityUrl = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffefffff.toInt()
                        }
                        21 -> {
                            sfdcContactId = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffdfffff.toInt()
                        }
                        22 -> {
                            createdOn = this@StaffItemJsonAdapter.nullableDateAdapter.fromJson(reader)
                            mask0 = mask0 and 0xffbfffff.toInt()
                        }
                        23 -> {
                            hasPublicProfile = this@StaffItemJsonAdapter.nullableBooleanAdapter.fromJson(reader)
                            mask0 = mask0 and 0xff7fffff.toInt()
                        }
                        24 -> {
                            expertises = this@StaffItemJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfeffffff.toInt()
                        }
                        25 -> {
                            imageGallery = this@StaffItemJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfdffffff.toInt()
                        }
                        26 -> {
                            mainPicture = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfbffffff.toInt()
                        }
                        27 -> {
                            payOff = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xf7ffffff.toInt()
                        }
                        28 -> {
                            externalId = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xefffffff.toInt()
                        }
                        29 -> {
                            city = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xdfffffff.toInt()
                        }
                        30 -> {
                            address = this@StaffItemJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xbfffffff.toInt()
                        }
                    }
                }
                // Consumes the closing brace and leaves the reader just past this object. That
                // position is what a surrounding list adapter, such as the one for StaffsOutput
                // items, needs to read the next element.
                reader.endObject()
                // Clearing bits 0 to 30 of -1 leaves only bit 31, which is 0x80000000
                // (Int.MIN_VALUE after toInt). If, say, only id and email were present, mask0
                // would be 0xffffffde and the reflective branch would run.
                if (mask0 == 0x80000000.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    return@inlined0 StaffItem(id, facilityId, userId, firstName, lastName, email,
                            description, culture, dateOfBirth, pictureUrl, thumbPictureUrl, isNew,
                            enable, displayFullName, skills, roles, extendedPermissions,
                            isServiceAccount, lastUpdateDate, accountEnable, facilityUrl,
                            sfdcContactId, createdOn, hasPublicProfile, expertises, imageGallery,
                            mainPicture, payOff, externalId, city, address)
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    var localConstructor: Constructor<StaffItem>? = this@StaffItemJsonAdapter.constructorRef
                    // The lookup happens only while constructorRef is still null; after that the
                    // cached constructor is reused.
                    if (localConstructor == null) {
                        // The parameter types must match the synthetic constructor exactly. First
                        // come the 31 property types in order, using java.lang.Boolean for the
                        // nullable Booleans and the raw List class for the lists. Then come a
                        // primitive int bitmask and DefaultConstructorMarker.
                        localConstructor = StaffItem::class.java.getDeclaredConstructor(
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, Boolean::class.javaObjectType,
                                Boolean::class.javaObjectType, String::class.java, List::class.java,
                                List::class.java, List::class.java, Boolean::class.javaObjectType,
                                Date::class.java, Boolean::class.javaObjectType, String::class.java,
                                String::class.java, Date::class.java, Boolean::class.javaObjectType,
                                List::class.java, List::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, Int::class.javaPrimitiveType,
                                DefaultConstructorMarker::class.java)
                                .also { this@StaffItemJsonAdapter.constructorRef = it }
                    }
                    // For each parameter whose bit is still set in mask0, the synthetic
                    // constructor substitutes StaffItem's declared default; every other parameter
                    // takes the value passed. The trailing null fills the marker slot. Exceptions
                    // thrown inside the constructor surface wrapped in InvocationTargetException.
                    return@inlined0 localConstructor!!.newInstance(id, facilityId, userId, firstName,
                            lastName, email, description, culture, dateOfBirth, pictureUrl,
                            thumbPictureUrl, isNew, enable, displayFullName, skills, roles,
                            extendedPermissions, isServiceAccount, lastUpdateDate, accountEnable,
                            facilityUrl, sfdcContactId, createdOn, hasPublicProfile, expertises,
                            imageGallery, mainPicture, payOff, externalId, city, address, mask0,
                            null)
                }
        }
    }

    /**
     * Writes all 31 properties in options order. A null property goes through its nullable
     * adapter, so whether its name appears with a null value or is dropped depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: StaffItem?) {
        // A null StaffItem is rejected here. Callers that need to write null use the adapter
        // returned by nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)

        writer.name("facilityId")
        this.nullableStringAdapter.toJson(writer, value_.facilityId)

        writer.name("userId")
        this.nullableStringAdapter.toJson(writer, value_.userId)

        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)

        writer.name("culture")
        this.nullableStringAdapter.toJson(writer, value_.culture)

        writer.name("dateOfBirth")
        this.nullableStringAdapter.toJson(writer, value_.dateOfBirth)

        writer.name("pictureUrl")
        this.nullableStringAdapter.toJson(writer, value_.pictureUrl)

        writer.name("thumbPictureUrl")
        this.nullableStringAdapter.toJson(writer, value_.thumbPictureUrl)

        writer.name("isNew")
        this.nullableBooleanAdapter.toJson(writer, value_.isNew)

        writer.name("enable")
        this.nullableBooleanAdapter.toJson(writer, value_.enable)

        writer.name("displayFullName")
        this.nullableStringAdapter.toJson(writer, value_.displayFullName)

        writer.name("skills")
        this.nullableListOfStringAdapter.toJson(writer, value_.skills)

        writer.name("roles")
        this.nullableListOfRoleItemAdapter.toJson(writer, value_.roles)

        writer.name("extendedPermissions")
        this.nullableListOfExtendedPermissionItemAdapter.toJson(writer, value_.extendedPermissions)

        writer.name("isServiceAccount")
        this.nullableBooleanAdapter.toJson(writer, value_.isServiceAccount)

        writer.name("lastUpdateDate")
        this.nullableDateAdapter.toJson(writer, value_.lastUpdateDate)

        writer.name("accountEnable")
        this.nullableBooleanAdapter.toJson(writer, value_.accountEnable)

        writer.name("facilityUrl")
        this.nullableStringAdapter.toJson(writer, value_.facilityUrl)

        writer.name("sfdcContactId")
        this.nullableStringAdapter.toJson(writer, value_.sfdcContactId)

        writer.name("createdOn")
        this.nullableDateAdapter.toJson(writer, value_.createdOn)

        writer.name("hasPublicProfile")
        this.nullableBooleanAdapter.toJson(writer, value_.hasPublicProfile)

        writer.name("expertises")
        this.nullableListOfStringAdapter.toJson(writer, value_.expertises)

        writer.name("imageGallery")
        this.nullableListOfStringAdapter.toJson(writer, value_.imageGallery)

        writer.name("mainPicture")
        this.nullableStringAdapter.toJson(writer, value_.mainPicture)

        writer.name("payOff")
        this.nullableStringAdapter.toJson(writer, value_.payOff)

        writer.name("externalId")
        this.nullableStringAdapter.toJson(writer, value_.externalId)

        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)

        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 9 for "StaffItem" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("StaffItem").append(')')
        }
}
