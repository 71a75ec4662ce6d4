/*
 * Converts RoleItem to and from JSON objects for Moshi, using the same scheme as the Places
 * adapter. Keys are matched by index, decoded through shared nullable adapters and tracked in a
 * presence mask that decides which constructor builds the result. toJson writes the four keys in a
 * fixed order, and the cached constructor is the only shared mutable state.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class RoleItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoleItem>() {
    /**
     * Indices 0 to 3 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roleId", "name", "isAssignable", "permissions")

    /**
     * Shared by roleId and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "roleId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAssignable")

    /**
     * Built from a parameterized List<String> type so Moshi resolves an adapter that knows the
     * element type, not a raw list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "permissions",
        )

    /**
     * 30 is the exact length of the result: 21 for the prefix, 8 for RoleItem and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("RoleItem").append(')') }

    @Volatile
    private var constructorRef: Constructor<RoleItem>? = null

    /**
     * Although the declared return type is a nullable RoleItem, both return paths below produce an
     * instance.
     */
    override fun fromJson(reader: JsonReader): RoleItem? {
        var roleId: String? = null
        var name: String? = null
        var isAssignable: Boolean? = null
        var permissions: List<String>? = null
        var mask0 = -1 // A cleared bit marks a parameter that was read from the JSON.

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    roleId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isAssignable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    permissions = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 3 is cleared even when permissions is JSON null, because the mask
                    // records presence, not value.
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all four keys leaves 0xFFFFFFF0; with only roleId and permissions present the
        // mask is 0xFFFFFFF6, so the reflective path runs.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RoleItem(
                roleId = roleId,
                name = name,
                isAssignable = isAssignable,
                permissions = permissions,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RoleItem> =
                this.constructorRef ?:
                    RoleItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            // Set bits mark parameters that take their default. Every RoleItem default is null, so
            // the result equals a direct call with those fields null.
            return localConstructor.newInstance(
                roleId,
                name,
                isAssignable,
                permissions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RoleItem?,
    ) {
        // A null value throws instead of writing JSON null, so nullable use needs the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("roleId")
        nullableStringAdapter.toJson(writer, value.roleId)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("isAssignable")
        nullableBooleanAdapter.toJson(writer, value.isAssignable)

        writer.name("permissions")
        nullableListOfStringAdapter.toJson(writer, value.permissions)

        writer.endObject()
    }
}
