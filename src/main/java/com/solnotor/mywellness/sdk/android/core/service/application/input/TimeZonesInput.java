/*
 * Has no fields, so toJson on an instance of it returns {}.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;

public class TimeZonesInput {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
