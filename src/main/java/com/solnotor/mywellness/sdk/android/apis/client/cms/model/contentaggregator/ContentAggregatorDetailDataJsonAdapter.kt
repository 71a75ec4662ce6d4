/*
 * Reads and writes a generic ContentAggregatorDetailData, where the element type of the entities
 * list is supplied at runtime rather than fixed. Moshi passes the resolved type arguments as the
 * types array, and the constructor checks it before building the list adapter from it. fromJson
 * fills eight locals by walking the object's keys and then builds the data class. toJson writes
 * the same eight keys back under their JSON names, some of which differ from the property names,
 * such as aggregatorContentType for contentType.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentaggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ImageItem
import java.lang.reflect.Type

public class ContentAggregatorDetailDataJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<ContentAggregatorDetailData<T>>() {

    /**
     * This init block is declared before the property initializers, so it runs before types[0] is
     * read below. An empty array therefore fails here with an IllegalArgumentException that names
     * the count, rather than with an index error. Two or more types also fail here.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                    "but received ${types.size}"
        }
    }

    /**
     * The index of each name is the branch number used in fromJson, so the two lists must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "aggregatorContentType",
        "label",
        "tags",
        "contentAggregationsEntities",
        "suggestionId",
        "image",
        "imageResolutions"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "tags"
    )
    /**
     * The element type comes from types[0]. For example, resolving
     * ContentAggregatorDetailData<Content> gives a List<Content> adapter, and each entity is
     * decoded by whatever adapter Moshi holds for Content.
     */
    private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            types[0]
        ),
        emptySet(), "entities"
    )
    private val nullableListOfImageItemAdapter: JsonAdapter<List<ImageItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageItem::class.java
            ),
            emptySet(), "images"
        )

    override fun fromJson(reader: JsonReader): ContentAggregatorDetailData<T> {
        reader.beginObject()
        var id: String? = null
        var contentType: String? = null
        var label: String? = null
        var tags: List<String>? = null
        var entities: List<T>? = null
        var suggestionId: String? = null
        var image: String? = null
        var images: List<ImageItem>? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key keeps its last value, and an absent key
            // leaves its local at null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> contentType = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> tags = nullableListOfStringAdapter.fromJson(reader)
                4 -> entities = nullableListOfTNullableAnyAdapter.fromJson(reader)
                5 -> suggestionId = nullableStringAdapter.fromJson(reader)
                6 -> image = nullableStringAdapter.fromJson(reader)
                7 -> images = nullableListOfImageItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested arrays or objects, so
                    // the reader stays positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentAggregatorDetailData<T>(
            id = id,
            contentType = contentType,
            label = label,
            tags = tags,
            entities = entities,
            suggestionId = suggestionId,
            image = image,
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentAggregatorDetailData<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output uses the JSON names from the options table, not the property names, so a
        // written object reads back through fromJson.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("aggregatorContentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("contentAggregationsEntities")
        nullableListOfTNullableAnyAdapter.toJson(writer, value.entities)
        writer.name("suggestionId")
        nullableStringAdapter.toJson(writer, value.suggestionId)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("imageResolutions")
        nullableListOfImageItemAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 49 is 21 for the prefix plus 27 for the class name plus 1 for the
        // parenthesis.
        return StringBuilder(49)
            .append("GeneratedJsonAdapter(").append("ContentAggregatorDetailData").append(')')
            .toString()
    }
}
