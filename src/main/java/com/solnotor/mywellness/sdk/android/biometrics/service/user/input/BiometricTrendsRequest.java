/*
 * Collects the parameters of a biometric trends query and turns them into a JSON body. Each setter
 * stores its value and returns this, so calls chain before a final toJson. Fields still null are
 * left out of the JSON, such as endDay and lastX, which no setter here assigns.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.TrendsTypes;

import java.util.Date;

public class BiometricTrendsRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("startDay")
    protected Date startDay;

    @SerializedName("endDay")
    protected Date endDay;

    @SerializedName("lastX")
    protected Integer lastX;

    @SerializedName("trends")
    protected TrendsTypes trends;

    @SerializedName("biometricDescriptorId")
    protected String biometricDescriptorId;

    public BiometricTrendsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public BiometricTrendsRequest setTrends(TrendsTypes trends) {
        this.trends = trends;
        return this;
    }

    public BiometricTrendsRequest setBiometricDescriptorId(String biometricDescriptorId){
        this.biometricDescriptorId = biometricDescriptorId;
        return this;
    }

    public BiometricTrendsRequest setStartDay(Date startDay) {
        this.startDay = startDay;
        return this;
    }

    /**
     * Keys come from the SerializedName annotations, and dates use Gson's default date format
     * because no format is configured.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }}
