/*
 * Serializes this object with Gson as the request body.
 */
package com.solnotor.mywellness.sdk.android.device.service.user.input;

import com.google.gson.Gson;

public class AssignDeviceInput {

    public String getBody() {
        return new Gson().toJson(this);
    }
}
