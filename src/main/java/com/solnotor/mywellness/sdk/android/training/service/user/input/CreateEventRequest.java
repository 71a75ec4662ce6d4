package com.solnotor.mywellness.sdk.android.training.service.user.input;

/**
 * Request body that records a tracked event (a class or activity) the user took part in.
 */
public class CreateEventRequest extends SaveTrackingResultRequest {
}
