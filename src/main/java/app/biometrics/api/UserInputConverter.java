/*
 * Declares how weight and height measurement requests become save responses; either conversion may
 * fail with an IOException.
 */
package app.biometrics.api;

import responses.SaveHeightResponse;
import responses.SaveWeightResponse;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.HeightMeasurementRequest;
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.WeightMeasurementRequest;
import java.io.IOException;

/**
 * Implementations must supply both conversions, one per measurement kind.
 */
public interface UserInputConverter {

    SaveWeightResponse convertUserInput(WeightMeasurementRequest weightMeasurementResponse) throws IOException;

    SaveHeightResponse convertUserRequest(HeightMeasurementRequest heightMeasurementResponse) throws IOException;

}
