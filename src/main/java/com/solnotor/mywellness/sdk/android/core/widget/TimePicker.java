package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A duration picker of two wheels, minutes and seconds (0 to 59), as TableEditPropertyExercise
 * edits durations and splits; each change is told to the listener with both values.
 */
public class TimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hour, int minute);
    }

    private final NumberPicker first;
    private final NumberPicker second;
    private OnTimeChangedListener listener;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        first = wheel(context, 99);
        second = wheel(context, 59);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows the two values; the listener is not told. */
    public void setTime(int hour, int minute) {
        first.setValue(hour);
        second.setValue(minute);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (listener != null) {
            listener.onTimeChanged(this, first.getValue(), second.getValue());
        }
    }
}
