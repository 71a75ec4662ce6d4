/*
 * Shows exercise measures as a read-only, clickable table. setProperties rebuilds the container
 * with one property row per measure, each followed by a gray separator. When footers are given, it
 * adds a header row from the first footer's measures and then one segment row per footer.
 * valueText picks each value's text from the measure's unit and the constraint type of the
 * matching ExerciseProperty. Every clickable row carries a Bundle tag with a row type and index,
 * which handleClick turns into an OnPropertyClickListener call.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.common.model.MUnitFormatTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyConstraintTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.SplitMeasures;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseProperty;

import java.util.ArrayList;
import java.util.List;

import util.PropertyRowFactory;
import app.util2.DateFormatter;
import app.util2.ViewFactory;

import res.Layouts;

/**
 * Shows the properties of an exercise in a read-only table; see TableEditPropertyExercise for
 * editing.
 */
public class TablePropertyExercise extends FrameLayout implements View.OnClickListener, PropertyRow.OnPropertyRowClickListener {

    /**
     * Keys of the Bundle stored as each clickable row's tag: the row type (0 for property, 1 for
     * segment) and its position.
     */
    private static final String ARGS_TYPE = "args_type";
    private static final String ARGS_INDEX = "args_index";

    /**
     * Inflater taken from the construction context and reused for every row and cell.
     */
    private LayoutInflater mInflater;

    private LinearLayout mContainer;

    /**
     * Stays null until setOnSingleClickListener is called; clicks are ignored while it is null.
     */
    private OnPropertyClickListener mListener;

    public TablePropertyExercise(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TablePropertyExercise(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        mContainer = ViewFactory.createLinearLayout(context, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(mContainer);
    }

    /**
     * load table property exercise
     */
    public void setProperties(Context context,
                              List<ExerciseProperty> physicalPropertyTypesMeasureSourceList,
                              List<MeasureSource> measures, List<SplitMeasures> footers) {
        // Clearing first makes each call replace the previous table rather than append to it.
        mContainer.removeAllViews();
        mContainer.invalidate();
        if (measures != null && measures.size() > 0) {
            for (int i = 0; i < measures.size(); i++) {
                MeasureSource measure = measures.get(i);
                this.addPropertyRow(context, physicalPropertyTypesMeasureSourceList, measure, i);
            }
        }
        int segmentCount = 0;
        if (footers != null && footers.size() > 0) {
            // The first footer supplies the header texts, and it is also shown again as the first
            // segment row in the loop below.
            SplitMeasures totSplitMeasures = footers.get(0);
            this.addFooterRows(context, totSplitMeasures);

            ArrayList<String> labels = new ArrayList<String>();

            for (SplitMeasures measurement : footers) {
                // The label list is reused for each footer; addSegmentRow copies its texts into
                // views right away, so clearing it loses nothing already shown.
                labels.clear();
                for (MeasureSource measure : measurement.getMeasures()) {
                    // findProperty may return null here, and valueText then uses the measure's own
                    // formatted value, except for the Plates unit.
                    final String text = this.valueText(this.findProperty(physicalPropertyTypesMeasureSourceList, measure.getPropertyType()), measure);
                    labels.add(text);
                }
                // segmentCount is the footer's position starting at 0 and becomes the index
                // reported for a click on that row.
                addSegmentRow(context, labels, segmentCount);
                segmentCount++;
            }
        }
        mContainer.invalidate();
    }

    /**
     * Segment rows use plain cells, unlike the header row's header cells, and are tagged with type
     * 1.
     */
    private void addSegmentRow(Context context, ArrayList<String> labels, int index) {
        LinearLayout labelRows = (LinearLayout) mInflater.inflate(Layouts.tableRow,
                mContainer, false);

        labelRows.removeAllViews();

        for (String text : labels) {
            TextView label = (TextView) mInflater.inflate(Layouts.tableCell, labelRows, false);
            label.setText(text);
            labelRows.addView(label);
        }

        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, 1);
        args.putInt(ARGS_INDEX, index);
        labelRows.setTag(args);
        labelRows.setOnClickListener(this);

        mContainer.addView(labelRows);

        // A view created with height argument 1 and a gray color separates this row from the next.
        View sepator = ViewFactory
                .createView(context, LayoutParams.MATCH_PARENT, 1, Color.GRAY);

        mContainer.addView(sepator);
    }

    /**
     * Property rows come from PropertyRowFactory; when no ExerciseProperty matches the measure
     * type, the measure's own formatted value is shown.
     */
    private void addPropertyRow(Context context,
                                List<ExerciseProperty> physicalPropertyTypesMeasureSourceList, MeasureSource measure, int index) {
        final String labelText = this.labelText(context, measure);
        ExerciseProperty extProperty = findProperty(physicalPropertyTypesMeasureSourceList, measure.getPropertyType());
        BasePropertyRow row;
        if (extProperty != null) {
            row = PropertyRowFactory
                    .create(context, labelText, this.valueText(extProperty, measure), measure.getUnitLabel(), measure.getPropertyType());
        } else {
            row = PropertyRowFactory
                    .create(context, labelText, measure.getFormattedValue(), measure.getUnitLabel(), measure.getPropertyType());
        }

        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, 0);
        args.putInt(ARGS_INDEX, index);
        row.setTag(args);
        // The row reports clicks through onPropertyRowClick, which reads back the tag set just
        // above.
        row.setOnClickProperty(this);

        mContainer.addView(row);

        View sepator = ViewFactory
                .createView(context, LayoutParams.MATCH_PARENT, 1, Color.GRAY);

        mContainer.addView(sepator);
    }

    /**
     * Returns the first property whose type equals the given type, or null when none matches; the
     * list itself must not be null.
     */
    private ExerciseProperty findProperty(
            List<ExerciseProperty> physicalPropertyTypesMeasureSourceList,
            PhysicalPropertyTypes physicalPropertyTypes) {
        for (ExerciseProperty property : physicalPropertyTypesMeasureSourceList) {
            if (property.getPropertyType().equals(physicalPropertyTypes))
                return property;
        }
        return null;
    }

    private String valueText(ExerciseProperty extProperty, MeasureSource measure) {

        // The Plates unit always shows a whole number, checked before any constraint type.
        if (measure.getUnit() != null && measure.getUnit().equals(MeasurementUnitTypes.Plates)) {
            return DateFormatter.formatNumber(measure.getValue(), 0);
        }
        if (extProperty != null) {
            if (extProperty.getConstraintType().equals(PhysicalPropertyConstraintTypes.DiscreteRange)) {
                // A duration in minutes keeps the measure's own formatting; every other
                // discrete-range measure goes through formatValue.
                if (measure.getPropertyType().equals(PhysicalPropertyTypes.Duration)
                        && measure.getUnit().equals(MeasurementUnitTypes.Minute)) {
                    return measure.getFormattedValue();
                }
                return formatValue(measure);
            } else if (extProperty.getConstraintType().equals(PhysicalPropertyConstraintTypes.WeightStack)) {

                return DateFormatter.formatNumber(measure.getValue(), measure.getDecimals());
            }
        }
        return measure.getFormattedValue();
    }

    /**
     * Picks the text by format type: the single-digit formats and FrmtNumber show the number with
     * the measure's decimals, FrmtTimeShort shows a duration, and any other format shows the
     * measure's own formatted value.
     */
    private String formatValue(MeasureSource measure) {
        if (MUnitFormatTypes.FrmtSingle1Digit.equals(measure.getFormat())
                || MUnitFormatTypes.FrmtSingle2Digit
                .equals(measure.getFormat())
                || MUnitFormatTypes.FrmtSingle3Digit.equals(measure.getFormat())) {
            return DateFormatter.formatNumber(measure.getValue(), measure.getDecimals());
        } else if (MUnitFormatTypes.FrmtTimeShort.equals(measure.getFormat())) {
            // Durations are passed in milliseconds: 90 in Sec gives 90000, and any other unit is
            // treated as minutes, so 1.5 also gives 90000.
            if (measure.getUnit().equals(MeasurementUnitTypes.Sec)) {
                return DateFormatter.formatDuration((long) (measure.getValue() * 1000), 2);
            } else
                return DateFormatter.formatDuration((long) (measure.getValue() * 60 * 1000), 2);
        } else if (MUnitFormatTypes.FrmtNumber.equals(measure.getFormat())) {
            return DateFormatter.formatNumber(measure.getValue(), measure.getDecimals());
        } else
            return measure.getFormattedValue();
    }

    private String labelText(Context context, MeasureSource measure) {
        // TextUtils.isEmpty covers both null and empty labels, which fall back to the property's
        // display name.
        if (TextUtils.isEmpty(measure.getLabel())) {
            return DateFormatter.getPropertyName(context, measure.getPropertyType());
        }
        return measure.getLabel();
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    public void onPropertyRowClick(PropertyRow row) {
        // The cast relies on rows being the BasePropertyRow views built in addPropertyRow.
        handleClick((BasePropertyRow) row);
    }

    /**
     * handle click on item in list
     */
    private void handleClick(View v) {
        if (mListener == null)
            return;
        if (v.getTag() != null) {
            Bundle args = (Bundle) v.getTag();
            int index = args.getInt(ARGS_INDEX);
            // With a default of -1, a tag Bundle that has no type matches neither branch and fires
            // nothing.
            if (args.getInt(ARGS_TYPE, -1) == 0) {
                mListener.onPropertyClick(index, 0);
            } else if (1 == args.getInt(ARGS_TYPE, -1)) {
                mListener.onPropertyClick(index, 1);
            }
        }
    }

    /**
     * Replaces any previous listener; null turns click reporting off.
     */
    public void setOnSingleClickListener(OnPropertyClickListener listener) {
        mListener = listener;
    }

    /**
     * Header texts come from DateFormatter.formatMeasure with no unit suffix, and the row is
     * marked not clickable, carrying no tag or click handler.
     */
    private void addFooterRows(Context context, SplitMeasures totalSplitMeasures) {

        ArrayList<String> labels = new ArrayList<String>();

        for (MeasureSource mesure : totalSplitMeasures.getMeasures()) {
            String text = DateFormatter.formatMeasure(context, mesure, null);
            labels.add(text);
        }

        LinearLayout labelRows = (LinearLayout) mInflater.inflate(Layouts.tableRow,
                mContainer, false);

        labelRows.removeAllViews();

        for (String text : labels) {
            TextView label = (TextView) mInflater.inflate(Layouts.tableHeaderCell, labelRows, false);
            label.setText(text);
            labelRows.addView(label);
            labelRows.invalidate();
        }
        labelRows.setClickable(false);
        mContainer.addView(labelRows);
    }

    public interface OnPropertyClickListener {

        /**
         * onPropertyClick
         *
         * @param index - row number
         * @param type  - 0 - property row.
         *              - 1 - split row.
         */
        void onPropertyClick(int index, int type);
    }
}
