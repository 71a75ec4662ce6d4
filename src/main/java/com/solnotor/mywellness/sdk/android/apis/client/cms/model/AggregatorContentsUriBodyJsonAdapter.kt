/*
 * Converts JSON objects to and from AggregatorContentsUriBody with Moshi. fromJson matches keys by
 * index, checks each value for null, and records in a bitmask which defaultable keys it saw. It
 * then calls the primary constructor if all of them were present, or otherwise a reflective
 * constructor that takes the class defaults for the rest. toJson writes all seven fields in a
 * fixed order. The delegate adapters are built once from the Moshi passed in, and the reflective
 * constructor is looked up on first use and reused.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AggregatorContentsUriBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AggregatorContentsUriBody>() {
    /**
     * The order matters: selectName returns the index of the matched name, and the branches 0 to 6
     * in fromJson depend on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "operator",
        "categoriesOperator", "sortStrategy", "trainers", "categories")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "operator")

    /**
     * This uses the same String type as stringAdapter but is a separate adapter, because
     * sortStrategy is the only field that may be null, both when read and when written.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sortStrategy")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "trainers")

    @Volatile
    private var constructorRef: Constructor<AggregatorContentsUriBody>? = null

    override fun fromJson(reader: JsonReader): AggregatorContentsUriBody {
        // A null local means the key has not been seen yet. mask0 starts with every bit set, and
        // each defaultable key that is found clears its bit.
        var from: Int? = null
        var to: Int? = null
        var operator: String? = null
        var categoriesOperator: String? = null
        var sortStrategy: String? = null
        var trainers: List<String>? = null
        var categories: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // from and to clear no mask bit because they have no default. If they are
                    // absent, missingProperty reports it after the loop, and an explicit JSON null
                    // fails here.
                    from = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("from", "from", reader)
                }
                1 -> {
                    to = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("to", "to", reader)
                }
                2 -> {
                    operator = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("operator_", "operator", reader)
                    // Bit 2 matches operator's place as the third constructor parameter, and the
                    // branches below clear bits 3 to 6 in the same way.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    categoriesOperator = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("categoriesOperator", "categoriesOperator",
                        reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null is accepted and still clears bit 4, so it overrides any
                    // default that sortStrategy has.
                    sortStrategy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    trainers = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("trainers", "trainers", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    categories = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("categories", "categories", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff83 is -1 with bits 2 to 6 cleared, which means all five defaultable keys were
        // read, so the non-null assertions below cannot fail.
        if (mask0 == 0xffffff83.toInt()) {
            // All parameters with defaults are assigned using the constructor
            return AggregatorContentsUriBody(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        operator = operator!!,
        categoriesOperator = categoriesOperator!!,
        sortStrategy = sortStrategy,
        trainers =  trainers!!,
        categories = categories!!
      )
        }
        // Synthetic constructor that fills unset parameters from the defaults mask
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AggregatorContentsUriBody> =
            this.constructorRef ?:
                AggregatorContentsUriBody::class.java.getDeclaredConstructor(Int::class.java,
                Int::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, List::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: if only from, to and operator are present, mask0 is 0xfffffffb. Bits 3 to 6 are
        // still set, so the constructor uses the class defaults for those four parameters in place
        // of the nulls passed. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
      from ?: throw Util.missingProperty("from", "from", reader), 
            to ?: throw Util.missingProperty("to", "to", reader), operator, categoriesOperator,
            sortStrategy, trainers, categories, mask0,
      null
    )
    }

    override fun toJson(writer: JsonWriter, value: AggregatorContentsUriBody?) {
        if (value == null) {
            // This adapter only writes non-null values; writing null is left to the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written on every call, in the same order as the options table.
        writer.name("from")
        intAdapter.toJson(writer, value.from)
        writer.name("to")
        intAdapter.toJson(writer, value.to)
        writer.name("operator")
        stringAdapter.toJson(writer, value.operator)
        writer.name("categoriesOperator")
        stringAdapter.toJson(writer, value.categoriesOperator)
        writer.name("sortStrategy")
        nullableStringAdapter.toJson(writer, value.sortStrategy)
        writer.name("trainers")
        listOfStringAdapter.toJson(writer, value.trainers)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the string built here.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AggregatorContentsUriBody").append(')')
    }
}
