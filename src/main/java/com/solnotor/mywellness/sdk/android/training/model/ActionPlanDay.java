package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * One day of an action plan: whether the action is to do and how many times it was done.
 */
public class ActionPlanDay {

    @SerializedName("date")
    private Date date;

    @SerializedName("todo")
    private Boolean todo;

    @SerializedName("done")
    private Integer done;

    public Date getDate() {
        return date;
    }

    public Boolean getTodo() {
        return todo;
    }

    public Integer getDone() {
        return done;
    }
}
