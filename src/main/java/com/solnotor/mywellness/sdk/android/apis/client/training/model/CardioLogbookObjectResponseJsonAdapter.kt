/*
 * Converts CardioLogbookObjectResponse to and from a JSON object whose one recognized key is
 * "cardioLog", handing the nested value to the CardioLogbookDetailItemModel adapter that Moshi
 * supplies at construction. Reading matches each name against the options table and skips all
 * others; writing emits that single key back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardioLogbookObjectResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardioLogbookObjectResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardioLog")
    private val nullableCardioLogbookDetailItemModelAdapter:
            JsonAdapter<CardioLogbookDetailItemModel?> =
        moshi.adapter(
            CardioLogbookDetailItemModel::class.java,
            emptySet(), "cardioLog"
        )

    override fun fromJson(reader: JsonReader): CardioLogbookObjectResponse {
        var cardioLog: CardioLogbookDetailItemModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, 0 here, or -1 without consuming the
            // name, which is why skipName must run before skipValue; a repeated "cardioLog" key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> cardioLog = nullableCardioLogbookDetailItemModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardioLogbookObjectResponse(
            cardioLog = cardioLog
        )
    }

    override fun toJson(writer: JsonWriter, value: CardioLogbookObjectResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardioLog")
        nullableCardioLogbookDetailItemModelAdapter.toJson(writer, value.cardioLog)
        writer.endObject()
    }

    /**
     * Capacity 49 is exact: 21 characters of prefix, 27 for the type name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CardioLogbookObjectResponse").append(')')
    }
}
