/*
 * Maps a measurement-system code to MeasurementSystemTypes: the exact, case-sensitive strings
 * "US", "LR", "MM" and "TL" give UsStandard, and anything else, null or lower case included, gives
 * Metric.
 */
package app.util2;

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;

public class MeasurementSystemMapper {

    public static MeasurementSystemTypes toMeasurementSystem(String mSystem) {
        if("US".equals(mSystem))
        {
            return MeasurementSystemTypes.UsStandard;
        }
        else if("LR".equals(mSystem))
        {
            return MeasurementSystemTypes.UsStandard;
        }
        else if("MM".equals(mSystem))
        {
            return MeasurementSystemTypes.UsStandard;
        }
        else if("TL".equals(mSystem))
        {
            return MeasurementSystemTypes.UsStandard;
        }
        else  {
            return MeasurementSystemTypes.Metric;
        }
    }
}
