package com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input;

import com.google.gson.Gson;

/**
 * Request body for the physical activity details call.
 */
public class PhysicalActivityInput {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
