package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;

/**
 * Request body for the training service call Counters. Fields left null are omitted by the default Gson.
 */
public class CountersInput extends CountersRequest {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
