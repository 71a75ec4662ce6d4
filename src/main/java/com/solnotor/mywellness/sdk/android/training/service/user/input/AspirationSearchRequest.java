package com.solnotor.mywellness.sdk.android.training.service.user.input;

/**
 * Request body of the user training service call SearchUserTrainingProgramByAspiration.
 */
public class AspirationSearchRequest extends BaseRequest {
}
