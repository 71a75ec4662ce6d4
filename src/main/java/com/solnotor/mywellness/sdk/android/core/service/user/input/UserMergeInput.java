/*
 * Names a user id and a mergeMe flag alongside a token, using chained setters and Gson output.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserMergeInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("userId")
    protected String userId;

    /**
     * Nullable Boolean: null omits the key, while true and false are written as JSON booleans.
     */
    @SerializedName("mergeMe")
    protected Boolean mergeMe;

    public UserMergeInput setMergeMe(Boolean mergeMe) {
        this.mergeMe = mergeMe;
        return this;
    }

    public UserMergeInput setToken(String token) {
        this.token = token;
        return this;
    }

    public UserMergeInput setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
