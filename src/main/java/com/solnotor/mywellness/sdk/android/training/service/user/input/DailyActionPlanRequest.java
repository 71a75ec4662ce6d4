package com.solnotor.mywellness.sdk.android.training.service.user.input;

/**
 * Request body of the user training service call DailyActionPlan.
 */
public class DailyActionPlanRequest extends BaseRequest {
}
