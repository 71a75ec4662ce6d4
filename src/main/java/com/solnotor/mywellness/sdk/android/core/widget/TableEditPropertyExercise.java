/*
 * Builds an editable row of pickers, one per measure, for changing exercise values. bindProperties
 * matches each measure to an ExerciseProperty. It turns that property's constraint (discrete
 * range, finite set or weight stack) into four parallel lists of minimum, maximum, selected index
 * and display texts, then hands them to addPickerRows. Duration and rowing-split measures get a
 * TimePicker instead of a NumberPicker. Each picker is tagged with its measure index, and value
 * changes flow back through onValueChange or onTimeChanged to the OnPickerChangeListener given to
 * setListener.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyConstraintTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.Resource;
import com.solnotor.mywellness.sdk.android.common.model.FiniteSet;
import com.solnotor.mywellness.sdk.android.common.model.PlateLevel;
import com.solnotor.mywellness.sdk.android.common.model.StackLevel;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseProperty;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateFormatter;
import app.util2.NumberRounder;
import app.util2.ViewFactory;

import res.Layouts;

public class TableEditPropertyExercise extends FrameLayout implements NumberPicker.OnValueChangeListener, TimePicker.OnTimeChangedListener {

    /**
     * Holds every row this widget builds; rows are appended here rather than added to the
     * FrameLayout directly.
     */
    private LinearLayout mContainer;

    /**
     * May stay null; both picker callbacks return early until a listener is set.
     */
    private OnPickerChangeListener mListener;

    public TableEditPropertyExercise(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableEditPropertyExercise(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The container fills the width and wraps its height, so the widget grows with each row
        // added to it.
        mContainer = ViewFactory.createLinearLayout(context, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(mContainer);
    }

    /**
     * Rows are appended to mContainer without clearing it, so each call adds another optional
     * header row and picker row below earlier ones. Each of the three handled constraint types
     * adds exactly one entry per measure to every list, which keeps the lists index-aligned with
     * measures for addPickerRows.
     */
    public void bindProperties(Context context, List<MeasureSource> measures,
                               ArrayList<ExerciseProperty> exerciseProperties, boolean isHeaderVisible,
                               boolean isPropertyHeaderVisible) {
        if (isHeaderVisible) {
            addLabelRow(context, measures);
        }

        ArrayList<Integer> maxValues = new ArrayList<Integer>();
        ArrayList<Integer> minValues = new ArrayList<Integer>();
        ArrayList<Integer> currentValues = new ArrayList<Integer>();
        ArrayList<String[]> displayedValues = new ArrayList<String[]>();
        for (int i = 0; i < measures.size(); i++) {
            MeasureSource measurementSplit = measures.get(i);
            ExerciseProperty exerciseProperty = null;
            // The first property whose type equals the measure's type wins; if none matches, the
            // property at the same position i is used, so exerciseProperties then needs at least i
            // + 1 entries.
            for (ExerciseProperty ep : exerciseProperties) {
                if (ep.getPropertyType().equals(measurementSplit.getPropertyType())) {
                    exerciseProperty = ep;
                    break;
                }
            }
            if (exerciseProperty == null) {
                exerciseProperty = exerciseProperties.get(i);
            }

            if (PhysicalPropertyConstraintTypes.DiscreteRange.equals(exerciseProperty.getConstraintType())) {
                // Time-like measures are edited with a TimePicker in addPickerRows, so only
                // placeholder entries are stored here to keep the four lists aligned.
                if (PhysicalPropertyTypes.Duration.equals(measurementSplit.getPropertyType())
                        || PhysicalPropertyTypes.RowingSplit.equals(measurementSplit.getPropertyType())) {
                    maxValues.add(-1);
                    minValues.add(-1);
                    currentValues.add(-1);
                    displayedValues.add(new String[1]);
                } else {
                    Double max = NumberRounder.round(exerciseProperty.getDiscreteRange().getMax(), 1);
                    Double min = NumberRounder.round(exerciseProperty.getDiscreteRange().getMin(), 1);
                    Double step = NumberRounder.round(exerciseProperty.getDiscreteRange().getStep(), 1);
                    // A zero step would make the count division infinite, so a step of 0.1 is
                    // substituted.
                    if (step == 0) {
                        step = 0.1d;
                    }
                    // Picker positions run from 0 to count; for example min 10, max 20 and step
                    // 2.5 give count 4 and the five texts 10, 12.5, 15, 17.5 and 20.
                    Double count = NumberRounder.round((max - min) / step, 1);
                    double current = NumberRounder.round(measurementSplit.getValue(), 1);
                    // Stays 0 when the current value equals none of the generated steps, so the
                    // first entry is then selected.
                    int curValue = 0;
                    minValues.add(0);
                    maxValues.add(count.intValue());
                    String[] displayValue = new String[count.intValue() + 1];
                    int n = 0;
                    while (min <= max) {
                        // Re-rounding each generated value limits drift from repeated addition of
                        // step, so the exact comparison with current can match; in the example
                        // above a current of 15 gives curValue 2.
                        min = NumberRounder.round(min, 1);
                        displayValue[n] = DateFormatter.formatNumber(min, measurementSplit.getDecimals());
                        if (current == min) {
                            curValue = n;
                        }
                        min += step;
                        n++;
                    }
                    currentValues.add(curValue);
                    displayedValues.add(displayValue);
                }
            } else if (PhysicalPropertyConstraintTypes.FinitSet.equals(exerciseProperty.getConstraintType())) {
                FiniteSet fi = exerciseProperty.getFiniteSet();
                String[] list = new String[fi.getItems().size()];
                int c = 0;
                int curValue = 0;
                // Each item's text is shown as is; the selected index comes from parsing that text
                // as a number and comparing it with the measure value.
                for (Resource it : fi.getItems()) {
                    list[c] = it.getText();
                    try {
                        Double value = Double.valueOf(it.getText());
                        if (value.equals(measurementSplit.getValue())) {
                            curValue = c;
                        }
                    } catch (Exception e) {
                        // When the text cannot be parsed, the item's own numeric value is compared
                        // with the measure value instead.
                        e.printStackTrace();
                        if (measurementSplit.getValue().doubleValue() == it.getValue().doubleValue()) {
                            curValue = c;
                        }
                    }

                    c++;
                }
                minValues.add(0);
                // A set of n items gives the picker range 0 to n - 1.
                maxValues.add(c - 1);
                currentValues.add(curValue);
                displayedValues.add(list);
            } else if (PhysicalPropertyConstraintTypes.WeightStack.equals(exerciseProperty.getConstraintType())) {
                // The running total is not reset between plate levels, so each level continues
                // from the previous level's total.
                StackLevel stackLevel = exerciseProperty.getWeightStack();

                Double curWeight = 0.0;
                ArrayList<String> listWeight = new ArrayList<String>();
                int i2 = 0;
                int curValue = 0;
                // A zero level adds 0 as the first selectable entry.
                if (stackLevel.hasZeroLevel()) {
                    listWeight.add(DateFormatter.formatNumber(curWeight, measurementSplit.getDecimals()));
                    if (measurementSplit.getValue() == curWeight) {
                        curValue = i2;
                    }
                    i2++;
                }

                for (PlateLevel plateLevel : stackLevel.getPlateLevels()) {
                    // For example, one level of 3 plates of 5 with an additional weight of 2.5
                    // yields 5, 7.5, 10, 12.5, 15 and 17.5, provided the level's max weight is at
                    // least 15.
                    for (int i1 = 0; i1< plateLevel.getCount().intValue(); i1++) {
                        // Totals are deduplicated by their formatted text, so a step whose text is
                        // already listed is not added again, but curWeight still advances.
                        curWeight += plateLevel.getWeight();
                        if ( !listWeight.contains(DateFormatter.formatNumber(curWeight, measurementSplit.getDecimals())) ) {
                            listWeight.add(DateFormatter.formatNumber(curWeight, measurementSplit.getDecimals()));
                            if (measurementSplit.getValue().equals(curWeight)) {
                                curValue = i2;
                            }
                            i2++;
                        }
                        // A positive additional weight adds a second entry, the total plus that
                        // weight, after each plate step; it is also skipped when its text is
                        // already listed.
                        if (stackLevel.getAdditionalWeight() != null && stackLevel.getAdditionalWeight() > 0
                                && !listWeight.contains(DateFormatter.formatNumber(curWeight + stackLevel.getAdditionalWeight(), measurementSplit.getDecimals()))) {
                            listWeight.add(DateFormatter.formatNumber(curWeight + stackLevel.getAdditionalWeight(), measurementSplit.getDecimals()));
                            if (measurementSplit.getValue().doubleValue() == curWeight + stackLevel.getAdditionalWeight()) {
                                curValue = i2;
                            }
                            i2++;

                        }
                        // Ends this plate level once the running total reaches its max weight,
                        // after the entries for that total are added; the next level still starts
                        // from this total.
                        if (curWeight >=  plateLevel.getMaxWeight()) {
                            break;
                        }
                    }
                }

                minValues.add(0);
                maxValues.add(listWeight.size() - 1);
                currentValues.add(curValue);
                displayedValues.add(listWeight.toArray(new String[listWeight.size()]));
            }
        }

        // Measures are passed along so addPickerRows chooses TimePicker or NumberPicker by the
        // same property-type test used for the placeholders above.
        addPickerRows(context, maxValues, minValues, currentValues, displayedValues, measures, isPropertyHeaderVisible);
    }

    /**
     * Builds a single row with one cell per list entry, each optionally preceded by its
     * property-name label, and appends that row to mContainer.
     */
    private void addPickerRows(Context context, ArrayList<Integer> maxValues,
                               ArrayList<Integer> minValues, ArrayList<Integer> currentValues,
                               ArrayList<String[]> displayedValues, List<MeasureSource> measures,
                               boolean isPropertyHeaderVisible) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(Layouts.tableRow,
                mContainer, false);

        // The inflated template's own children are discarded so that only the cells added below
        // appear.
        row.removeAllViews();

        for (int i = 0; i < maxValues.size(); i++) {
            TextView label;
            MeasureSource measure = measures.get(i);
            if (isPropertyHeaderVisible) {
                // Add sub-header row
                label = (TextView) LayoutInflater.from(context).inflate(Layouts.tableCell, row, false);
                label.setTextSize(24f);
                label.setText(DateFormatter.getPropertyName(context, measure.getPropertyType()));
                row.addView(label);
            }

            int minuteValue = 0;
            int secondValue = 0;
            if (PhysicalPropertyTypes.Duration.equals(measure.getPropertyType()) || PhysicalPropertyTypes.RowingSplit.equals(measure.getPropertyType())) {
                // Minute-based units split the fractional part into seconds, so 2.5 gives 2
                // minutes 30 seconds; second-based units divide by 60, so 150 gives 2 and 30; any
                // other unit leaves both values at 0.
                if (MeasurementUnitTypes.Minute.equals(measure.getUnit()) || MeasurementUnitTypes.Min_500m.equals(measure.getUnit())) {
                    minuteValue = measure.getValue().intValue();
                    secondValue = (int) ((measure.getValue() - minuteValue) * 60);
                } else if (MeasurementUnitTypes.Sec.equals(measure.getUnit()) || MeasurementUnitTypes.Sec_500m.equals(measure.getUnit())) {
                    minuteValue = (int) (measure.getValue() / 60);
                    secondValue = (int) (measure.getValue() % 60);
                }

                TimePicker timePicker = (TimePicker) LayoutInflater.from(context).inflate(Layouts.timePicker, row, false);

                timePicker.setTime(minuteValue, secondValue);
                timePicker.setOnTimeChangedListener(this);
                // The tag carries the measure index that onTimeChanged reports back.
                timePicker.setTag(i);
                row.addView(timePicker);
            } else {
                if (displayedValues.get(i) != null) {
                    int maxValue = maxValues.get(i);
                    int minValue = minValues.get(i);
                    int myValue = currentValues.get(i);

                    NumberPicker numberPicker = (NumberPicker) LayoutInflater.from(context).inflate(Layouts.numberPicker, row, false);
                    // Range and texts come from the same index i; NumberPicker needs the displayed
                    // array to cover max - min + 1 positions, which the count + 1 and list-sized
                    // arrays from bindProperties match.
                    numberPicker.setMaxValue(maxValue);
                    numberPicker.setMinValue(minValue);
                    numberPicker.setDisplayedValues(displayedValues.get(i));
                    numberPicker.setValue(myValue);
                    // Wrapping is turned off so scrolling stops at the first and last entries
                    // instead of cycling.
                    numberPicker.setWrapSelectorWheel(false);
                    numberPicker.setOnValueChangedListener(this);
                    numberPicker.setTag(i);
                    row.addView(numberPicker);

                }
            }
        }

        // The row is added once, after all of its cells are built.
        mContainer.addView(row);
    }

    /**
     * Adds a non-clickable header row with one cell per measure, each text produced by
     * DateFormatter.formatMeasure with the unit label prefixed by a space.
     */
    private void addLabelRow(Context context, List<MeasureSource> measures) {
        ArrayList<String> labels = new ArrayList<String>();
        for (MeasureSource measure : measures) {
            String text = DateFormatter.formatMeasure(context, measure, " " + measure.getUnitLabel());
            labels.add(text);
        }

        LinearLayout labelRows = (LinearLayout) LayoutInflater.from(context).inflate(Layouts.tableRow,
                mContainer, false);

        labelRows.removeAllViews();

        for (String text : labels) {
            TextView label = (TextView) LayoutInflater.from(context).inflate(Layouts.tableHeaderCell, labelRows, false);
            label.setText(text);
            labelRows.addView(label);
            labelRows.invalidate();
        }

        labelRows.setClickable(false);

        mContainer.addView(labelRows);
    }


    /**
     * Every NumberPicker here has minimum 0, so newVal indexes straight into its displayed texts
     * and the listener receives the shown string rather than a number.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (mListener == null)
            return;
        if (picker.getTag() != null) {
            Integer index = (Integer) picker.getTag();
            mListener.onValueChanged(index, picker.getDisplayedValues()[newVal]);
        }
    }

    /**
     * Replaces any previous listener; passing null silences both callbacks.
     */
    public void setListener(OnPickerChangeListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks identify the cell by the measure index taken from the picker's tag.
     */
    public interface OnPickerChangeListener {

        void onValueChanged(int index, String newValue);

        void onTimeChanged(int index, Integer hourValue, Integer minuteValue);

    }

    /**
     * Forwards the two values as received, keyed by the index in the picker's tag.
     */
    @Override
    public void onTimeChanged(TimePicker timePCL, int hour, int minute) {
        if (mListener == null)
            return;
        if (timePCL.getTag() != null) {
            Integer index = (Integer) timePCL.getTag();
            mListener.onTimeChanged(index, hour, minute);
        }
    }
}
