package com.solnotor.mywellness.sdk.android.core.widget;

/**
 * One row of an exercise's property table: a label, a value and its unit. A tap on the row is
 * reported with the row itself.
 */
public interface PropertyRow {

    void setOnClickProperty(OnPropertyRowClickListener listener);

    interface OnPropertyRowClickListener {
        void onPropertyRowClick(PropertyRow row);
    }
}
