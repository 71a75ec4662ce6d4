package com.solnotor.mywellness.sdk.android.aspirations.model

/** One training aspiration of the user, by its id. */
class Aspiration(val id: String? = null)
