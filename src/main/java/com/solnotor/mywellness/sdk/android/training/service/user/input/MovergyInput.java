package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;

/**
 * Request body for the training service call MyMovergy. Fields left null are omitted by the default Gson.
 */
public class MovergyInput extends MovergyRequest {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
