/*
 * Builds an alert dialog that binds the caller's MeasureSource items and their ExerciseProperty
 * list into a TableEditPropertyExercise, writes each edit straight into the items through the
 * picker callbacks, and on confirm snaps durations to their allowed steps before handing the list
 * to the listener. The factories put the index and flags into the arguments but keep the lists
 * only as weak references, which onCreateDialog dereferences once. Confirm and delete are reported
 * only after setListener; cancel reports nothing, yet edits made before it stay in the items.
 */
package app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyConstraintTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.Resource;
import com.solnotor.mywellness.sdk.android.core.widget.TableEditPropertyExercise;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.util2.DateFormatter;

import resources.Layouts;
import resources.Strings;
import resources.Styles;
import resources.ViewIds;

/**
 * Edits one or more MeasureSource items against their ExerciseProperty list and reports
 * the outcome to an EditDialogListener.
 */
public class EditDialogFragment extends DialogFragment implements TableEditPropertyExercise.OnPickerChangeListener {

    /**
     * Argument keys; the areSteps and showDelete flags are stored as Boolean objects and read back
     * with getBoolean, defaulting to false.
     */
    private static final String ARGS_INDEX = "args_index";
    private static final String ARGS_ARE_STEPS = "args_are_steps";
    private static final String ARGS_SHOW_DELETE = "args_show_delete";
    private static final String TAG = "EditDialogFragment";
    /**
     * Position of the edited property in steps; -1 when the arguments lack it, which
     * onCreateDialog treats as invalid data.
     */
    private int index;
    /**
     * Strong reference taken from the weak one in onCreateDialog, or set directly by
     * newSingleInstance; the picker callbacks edit its elements in place.
     */
    private ArrayList<MeasureSource> items;
    private boolean areSteps;
    private ArrayList<ExerciseProperty> steps;
    private TableEditPropertyExercise editView;
    private View contentView;
    /**
     * The caller's lists are held only weakly and are not put in the arguments. They are null if the caller
     * drops them or the fragment is rebuilt from saved state, and onCreateDialog then shows
     * "Invalid data".
     */
    private WeakReference<ArrayList<MeasureSource>> weakItems;
    private WeakReference<ArrayList<ExerciseProperty>> weakSteps;
    /**
     * Set only through setListener, never from the host. A recreated dialog therefore has no
     * listener, and its callbacks are skipped.
     */
    private EditDialogListener listener;
    private boolean showDelete;

    public interface EditDialogListener {
        void onEditConfirmed(int index, List<MeasureSource> items, boolean areSteps);

        void onEditDeleted(int index);
    }

    /**
     * Wraps the single item in a new list with areSteps false. Assigning items as well keeps that
     * list strongly reachable from the fragment, so its weak reference cannot clear while the
     * fragment lives; the steps list stays weakly held.
     */
    public static EditDialogFragment newSingleInstance(int index, @NonNull MeasureSource item, @NonNull ArrayList<ExerciseProperty> steps) {
        ArrayList<MeasureSource> items = new ArrayList();
        items.add(item);
        Log.d(TAG, "newInstance" + new Date().getTime());
        EditDialogFragment editDialogFragment = newInstanceForList(index, items, (ArrayList) steps, false);
        editDialogFragment.items = items;
        return editDialogFragment;
    }

    @Deprecated
    public static EditDialogFragment newInstanceForList(int index, @NonNull ArrayList<MeasureSource> items, @NonNull ArrayList<ExerciseProperty> steps, boolean areSteps) {
        EditDialogFragment editDialogFragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_INDEX, index);
        bundle.putSerializable(ARGS_ARE_STEPS, Boolean.valueOf(areSteps));
        editDialogFragment.setArguments(bundle);
        editDialogFragment.weakItems = new WeakReference(items);
        editDialogFragment.weakSteps = new WeakReference(steps);
        return editDialogFragment;
    }

    /**
     * Same as newInstanceForList but also stores whether to show the delete button.
     */
    public static EditDialogFragment newInstanceWithDelete(int index, @NonNull ArrayList<MeasureSource> items, @NonNull ArrayList<ExerciseProperty> steps, boolean areSteps, boolean showDelete) {
        EditDialogFragment editDialogFragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_INDEX, index);
        bundle.putSerializable(ARGS_ARE_STEPS, Boolean.valueOf(areSteps));
        bundle.putSerializable(ARGS_SHOW_DELETE, Boolean.valueOf(showDelete));
        editDialogFragment.setArguments(bundle);
        editDialogFragment.weakItems = new WeakReference(items);
        editDialogFragment.weakSteps = new WeakReference(steps);
        return editDialogFragment;
    }

    /**
     * With a null listener, confirm and delete only dismiss the dialog.
     */
    public void setListener(EditDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), Styles.dialogTheme);
        builder.setCancelable(true);
        // An "args_error" argument replaces the editor with a plain error message whose button
        // only closes the dialog.
        if (getArguments().containsKey("args_error")) {
            builder.setTitle(Strings.errorTitle);
            builder.setMessage(Strings.errorMessage).setPositiveButton(Strings.errorConfirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        } else {
            this.contentView = LayoutInflater.from(getActivity()).inflate(Layouts.dialogEditProperty, null);
            this.editView = (TableEditPropertyExercise) this.contentView.findViewById(ViewIds.tableEditProperty);
            this.editView.setListener(this);
            // Arguments are read here rather than in onCreate, so they are read again each time
            // the dialog is built.
            this.index = getArguments().getInt(ARGS_INDEX, -1);
            this.areSteps = getArguments().getBoolean(ARGS_ARE_STEPS, false);
            this.showDelete = getArguments().getBoolean(ARGS_SHOW_DELETE, false);
            if (this.weakItems != null) {
                this.items = (ArrayList) this.weakItems.get();
            }
            if (this.weakSteps != null) {
                this.steps = (ArrayList) this.weakSteps.get();
            }
            // With bad data the toast is shown but the dialog is still built, with an unbound
            // table and all its buttons.
            if (this.index == -1 || this.steps == null || this.items == null) {
                Toast.makeText(getActivity(), "Invalid data", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    ArrayList<ExerciseProperty> propertyItems = new ArrayList();
                    // One item is edited against only steps[index]: for index 2 the table gets
                    // just the third property. With several items the whole steps list is bound
                    // and index plays no part in binding.
                    if (this.items.size() == 1) {
                        propertyItems.add(this.steps.get(this.index));
                    } else {
                        propertyItems = this.steps;
                    }
                    this.editView.bindProperties(getActivity(), this.items, propertyItems, true, false);
                    this.editView.setListener(this);
                } catch (Exception e) {
                    Log.e(TAG, "Error while init TableEditProperty", e);
                    Toast.makeText(getActivity(), "Property not valid data", Toast.LENGTH_SHORT).show();
                }
            }
            builder.setView(this.contentView);
            // Cancel only dismisses; values already written into the items by onValueChanged or
            // onTimeChanged remain in them.
            builder.setNeutralButton(Strings.editCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EditDialogFragment.this.dismiss();
                }
            });
            if (this.showDelete) {
                // Delete reports only the index; the listener decides what to remove.
                builder.setNegativeButton(Strings.editDelete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (EditDialogFragment.this.listener != null) {
                            EditDialogFragment.this.listener.onEditDeleted(EditDialogFragment.this.index);
                        }
                        EditDialogFragment.this.dismiss();
                    }
                });
            }
            // Every item is adjusted in place before the listener sees the list, so the caller's
            // own list holds the adjusted values. With no items or no steps, confirming only dismisses.
            builder.setPositiveButton(Strings.editConfirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (EditDialogFragment.this.items != null && EditDialogFragment.this.steps != null) {
                        for (MeasureSource measureSource : EditDialogFragment.this.items) {
                            EditDialogFragment.this.adjustValue(measureSource);
                        }
                        if (EditDialogFragment.this.listener != null) {
                            EditDialogFragment.this.listener.onEditConfirmed(EditDialogFragment.this.index, EditDialogFragment.this.items, EditDialogFragment.this.areSteps);
                        }
                    }
                    dialogInterface.dismiss();
                }
            });
        }
        return builder.create();
    }

    // Clamps a duration to the property's range and snaps it to the nearest allowed step.
    private void adjustValue(MeasureSource measureSource) {
        double value;
        double minValue;
        double maxValue;
        double incrementValue;
        ExerciseProperty stepTemp = null;
        // The loop has no break, so when several properties share the item's type the last one
        // wins.
        Iterator it = this.steps.iterator();
        while (it.hasNext()) {
            ExerciseProperty step = (ExerciseProperty) it.next();
            if (step.getPropertyType().equals(measureSource.getPropertyType())) {
                stepTemp = step;
            }
        }
        // Only duration properties with a discrete range are adjusted; any other item is left
        // exactly as edited.
        if (stepTemp != null && stepTemp.getConstraintType().equals(PhysicalPropertyConstraintTypes.DiscreteRange) && stepTemp.getPropertyType().equals(PhysicalPropertyTypes.Duration)) {
            if (MeasurementUnitTypes.Minute.equals(measureSource.getUnit())) {
                // Minute values are worked in seconds: 1.6 minutes becomes 96, and a 0.5-minute
                // step becomes 30.
                value = DateFormatter.round(measureSource.getValue() * 60.0d, 0);
                minValue = DateFormatter.round(stepTemp.getDiscreteRange().getMin() * 60.0d, 0);
                maxValue = DateFormatter.round(stepTemp.getDiscreteRange().getMax() * 60.0d, 0);
                incrementValue = DateFormatter.round(stepTemp.getDiscreteRange().getStep() * 60.0d, 0);
            } else {
                value = measureSource.getValue();
                minValue = stepTemp.getDiscreteRange().getMin();
                maxValue = stepTemp.getDiscreteRange().getMax();
                incrementValue = stepTemp.getDiscreteRange().getStep();
            }
            if (value < minValue) {
                value = minValue;
            } else if (value > maxValue) {
                value = maxValue;
            } else {
                // Snaps to the nearest multiple of the step counted from the minimum, half
                // rounding up. With minimum 0 and step 30, 96 leaves excess 6 and becomes 90,
                // while 110 leaves 20, at least 15, so it becomes 110 + 30 - 20 = 120.
                double excess = (value - minValue) % incrementValue;
                if (excess != 0.0d) {
                    if (excess >= incrementValue / 2.0d) {
                        value += incrementValue;
                    }
                    value -= excess;
                }
            }
            // Minute items get the value divided back by 60, but the converted value and the formatted text take the
            // scaled value. The formatter receives value times 1000, so 150 becomes 150000.
            if (MeasurementUnitTypes.Minute.equals(measureSource.getUnit())) {
                // So 90 seconds is stored back as 1.5 minutes.
                measureSource.setValue(value / 60.0d);
            } else {
                measureSource.setValue(value);
            }
            measureSource.setConvertedValue(value);
            measureSource.setFormattedValue(DateFormatter.formatDuration((long) (value * 1000.0d), 2));
        }
    }

    @Override
    public void onValueChanged(int position, String value) {
        // position indexes items directly, so it must match the table's row order.
        if (this.items != null && this.items.size() > 0) {
            double valueD = 0.0d;
            MeasureSource measureSource = this.items.get(position);
            try {
                // A comma is taken as the decimal mark, so "2,5" parses to 2.5, and the shown text
                // is rebuilt by formatDecimal.
                valueD = Double.valueOf(value.replace(",", ".")).doubleValue();
                value = DateFormatter.formatDecimal(Double.valueOf(valueD));
            } catch (NumberFormatException e) {
                // Non-numeric text is looked up among the labels of finite-set properties of the
                // same type; the break leaves only the inner loop. With no matching label valueD
                // stays 0 while the formatted value keeps the raw text.
                Iterator it = this.steps.iterator();
                while (it.hasNext()) {
                    ExerciseProperty step = (ExerciseProperty) it.next();
                    if (step.getPropertyType().equals(measureSource.getPropertyType()) && step.getConstraintType().equals(PhysicalPropertyConstraintTypes.FinitSet)) {
                        Iterator it2 = step.getFiniteSet().getItems().iterator();
                        while (it2.hasNext()) {
                            Resource resource = (Resource) it2.next();
                            if (resource.getText().equals(value)) {
                                valueD = resource.getValue();
                                break;
                            }
                        }
                    }
                }
            }
            measureSource.setValue(valueD);
            measureSource.setConvertedValue(valueD);
            measureSource.setFormattedValue(value);
        }
    }

    @Override
    public void onTimeChanged(int position, Integer hours, Integer minutes) {
        double valueD = 0.0d;
        if (this.items != null && this.items.size() > 0) {
            long value = 0;
            MeasureSource measureSource = this.items.get(position);
            // For minute units hours 2 and minutes 30 give 2.5 and 150000 milliseconds; for second
            // units they give 150 and the same 150000. Any other unit leaves both at 0, so the
            // item is set to zero.
            if (MeasurementUnitTypes.Minute.equals(measureSource.getUnit()) || MeasurementUnitTypes.Min_500m.equals(measureSource.getUnit())) {
                valueD = ((double) hours.intValue()) + (((double) minutes.intValue()) / 60.0d);
                value = (long) ((60.0d * valueD) * 1000.0d);
            } else if (MeasurementUnitTypes.Sec.equals(measureSource.getUnit()) || MeasurementUnitTypes.Sec_500m.equals(measureSource.getUnit())) {
                valueD = (hours.intValue() * 60.0d) + ((double) minutes.intValue());
                value = (long) (1000.0d * valueD);
            }
            measureSource.setValue(valueD);
            // The value is valueD in the item's unit, while the converted value is value divided by 1000.
            measureSource.setConvertedValue(((double) value) / 1000.0d);
            measureSource.setFormattedValue(DateFormatter.formatDuration(value, 2));
        }
    }
}
