/*
 * Converts ActivityLeaderboard to and from JSON through Moshi, reusing adapters fetched once at
 * construction. fromJson collects each key into a nullable local so an absent key can be told from
 * a present one. It then builds the object after the closing brace, filling gaps with the class
 * defaults. toJson always writes all three keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ActivityLeaderboardJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityLeaderboard>() {
  /**
   * The order here sets the numbers selectName returns (0, 1, 2), which the when branches in
   * fromJson must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "leaderboard")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

  private val mutableListOfLeaderboardAdapter: JsonAdapter<MutableList<Leaderboard>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Leaderboard::class.java),
      emptySet(), "leaderboard")

  override fun fromJson(reader: JsonReader): ActivityLeaderboard {
    var from: Int? = null
    var to: Int? = null
    var leaderboard: MutableList<Leaderboard>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws JsonDataException, unlike an absent key; a repeated key
        // simply overwrites the earlier value.
        0 -> from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        1 -> to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
            reader)
        2 -> leaderboard = mutableListOfLeaderboardAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("leaderboard", "leaderboard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"to":10} yields from 0, to 10 and an empty leaderboard.
    return ActivityLeaderboard(
        from = from ?: 0,
        to = to ?: 5,
        leaderboard = leaderboard ?: mutableListOf()
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: ActivityLeaderboard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    intAdapter.toJson(writer, value_.from)
    writer.name("to")
    intAdapter.toJson(writer, value_.to)
    writer.name("leaderboard")
    mutableListOfLeaderboardAdapter.toJson(writer, value_.leaderboard)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ActivityLeaderboard").append(')')
  }
}
