package util;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.core.widget.BasePropertyRow;

/**
 * Builds the row that shows one exercise property in the property tables.
 */
public class PropertyRowFactory {

    public static BasePropertyRow create(Context context, String label, String value, String unit,
                                         PhysicalPropertyTypes propertyType) {
        return new BasePropertyRow(context, label, value, unit, propertyType);
    }
}
