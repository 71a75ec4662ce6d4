package com.solnotor.mywellness.sdk.android.training.service.user.input;

/**
 * Request body of the user training service call SearchEquipment.
 */
public class EquipmentSearchRequest extends BaseRequest {
}
