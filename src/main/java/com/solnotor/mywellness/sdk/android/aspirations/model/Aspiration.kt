package com.solnotor.mywellness.sdk.android.aspirations.model

/** One training aspiration of the user. */
class Aspiration
