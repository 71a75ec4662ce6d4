package com.solnotor.mywellness.sdk.android.training.service.user.input;

/**
 * Request body of the user training service call CaloriesTrends.
 */
public class CaloriesTrendsRequest extends BaseRequest {
}
