/*
 * Describes a role as Gson reads it from JSON: id, name, an assignable flag and a permission list.
 * Setters return this for chaining; permissions can be set but not read back here.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Role model
 */
public class Role {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("isAssignable")
    protected Boolean isAssignable;

    @SerializedName("permissions")
    protected List<String> permissions;

    public String getId() {
        return id;
    }

    public Boolean getIsAssignable() {
        return isAssignable;
    }

    public String getName() {
        return name;
    }

    public Role setId(String param) {
        id = param;
        return this;
    }

    public Role setIsAssignable(Boolean param) {
        isAssignable = param;
        return this;
    }

    public Role setName(String param) {
        name = param;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to it show through.
     */
    public Role setPermissions(List<String> param) {
        permissions = param;
        return this;
    }

}
