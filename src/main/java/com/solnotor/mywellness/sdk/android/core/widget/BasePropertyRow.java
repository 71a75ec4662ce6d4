package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;

/**
 * The plain property row: the label on the left, the value and its unit on the right. A tap goes
 * to the listener set with setOnClickProperty.
 */
public class BasePropertyRow extends LinearLayout implements PropertyRow {

    private final PhysicalPropertyTypes propertyType;

    public BasePropertyRow(Context context, String label, String value, String unit,
                           PhysicalPropertyTypes propertyType) {
        super(context);
        this.propertyType = propertyType;
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView labelView = new TextView(context);
        labelView.setText(label);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView valueView = new TextView(context);
        // A missing unit shows the value alone.
        valueView.setText(unit == null || unit.isEmpty() ? value : value + " " + unit);
        valueView.setGravity(Gravity.END);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public PhysicalPropertyTypes getPropertyType() {
        return propertyType;
    }

    @Override
    public void setOnClickProperty(final OnPropertyRowClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onPropertyRowClick(this));
    }
}
