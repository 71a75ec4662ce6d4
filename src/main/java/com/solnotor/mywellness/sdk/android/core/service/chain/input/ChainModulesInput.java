/*
 * Wraps a module-type list as a JSON array; no setter is shown, so unless the list is set
 * elsewhere it stays null and toJson yields {}.
 */
package com.solnotor.mywellness.sdk.android.core.service.chain.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.ModuleTypes;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChainModulesInput {

    @SerializedName("modules")
    protected List<ModuleTypes> modules;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
