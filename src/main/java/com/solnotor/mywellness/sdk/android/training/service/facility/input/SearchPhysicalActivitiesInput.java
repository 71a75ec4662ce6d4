/*
 * Fluent builder for the search body. It holds a token, free text, two Boolean flags, a sort field
 * and direction, and from/to integers. Each setter returns this for chaining, and toJson writes
 * every non-null field with a new default Gson. For example, setting only a token and a searchText
 * gives a body with those two keys and no sort, flag or range keys.
 */
package com.solnotor.mywellness.sdk.android.training.service.facility.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.SortTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivitySortFieldTypes;

/**
 * Request body for the facility training call SearchPhysicalActivities. Fields left null are omitted by the default Gson.
 */
public class SearchPhysicalActivitiesInput {

    @SerializedName("token")
    private String token;

    /**
     * The enum is written through Gson's enum handling; leaving it null omits sorting from the
     * body rather than sending a default.
     */
    @SerializedName("sortField")
    private PhysicalActivitySortFieldTypes sortField;

    /**
     * Being a Boolean, this has three outcomes: null leaves the key out, while Boolean.FALSE is
     * written explicitly as false.
     */
    @SerializedName("activeOnly")
    private Boolean activeOnly;

    @SerializedName("searchText")
    private String searchText;

    /**
     * Same null-versus-false rule as activeOnly: only an explicit value puts "includeDetails" in
     * the body.
     */
    @SerializedName("includeDetails")
    private Boolean includeDetails;

    @SerializedName("sortType")
    private SortTypes sortType;

    /**
     * from and to are independent Integers; nothing here orders or bounds them, and a null on
     * either side just drops that key.
     */
    @SerializedName("from")
    private Integer from;

    @SerializedName("to")
    private Integer to;

    public SearchPhysicalActivitiesInput setSortField(PhysicalActivitySortFieldTypes sortField) {
        this.sortField = sortField;
        return this;
    }

    public SearchPhysicalActivitiesInput setActiveOnly(Boolean activeOnly) {
        this.activeOnly = activeOnly;
        return this;
    }

    public SearchPhysicalActivitiesInput setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public SearchPhysicalActivitiesInput setIncludeDetails(Boolean includeDetails) {
        this.includeDetails = includeDetails;
        return this;
    }

    public SearchPhysicalActivitiesInput setSortType(SortTypes sortType) {
        this.sortType = sortType;
        return this;
    }

    public SearchPhysicalActivitiesInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public SearchPhysicalActivitiesInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public SearchPhysicalActivitiesInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
