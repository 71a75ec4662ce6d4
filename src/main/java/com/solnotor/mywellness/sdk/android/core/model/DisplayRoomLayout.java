package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The reply of a class occurrence's room layout: the layout, null when the room has none.
 */
public class DisplayRoomLayout {

    protected RoomLayout layout;

    public RoomLayout getLayout() {
        return layout;
    }
}
