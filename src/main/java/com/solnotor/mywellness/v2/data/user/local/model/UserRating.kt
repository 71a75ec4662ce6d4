/*
 * Ranks three user ratings by integer value, Negative 0 through Positive 2.
 */
package com.solnotor.mywellness.v2.data.user.local.model

enum class UserRating(val value: Int) { Positive(2), Neutral(1), Negative(0) }
