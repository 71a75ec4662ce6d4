package com.solnotor.mywellness.sdk.android.core.model

/** The layout of the room an event takes place in. */
class RoomLayout
