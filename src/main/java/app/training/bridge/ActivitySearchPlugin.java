/*
 * Searches a facility's physical activities for the signed-in account and returns the result in a
 * Bundle. Inputs come from the keys search_text, from, to and facility_id. The search is sorted by
 * name ascending, limited to active entries and includes details. On success the bundle holds
 * total_count and items as a Gson JSON string; otherwise it holds only errors.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import app.account.AccountTokens;
import asyncop.AsyncOperation;
import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.model.SortTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivitySortFieldTypes;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesInput;
import app.http.BaseHttpClient;
import ml.PhysicalActivitiesResponse;
import app.training.FacilityService;

public class ActivitySearchPlugin extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {

        Bundle output = new Bundle();
        String searchText = data.getString("search_text");

        // Bundle.getInt returns 0 for a missing key, so absent bounds are sent as 0.
        int fromDate = data.getInt("from");
        int toDate = data.getInt("to");

        Account account = AccountTokens.getAccount(context);
        String facilityId = data.getString("facility_id");

        // The third constructor argument is null; the facility id and account come from the
        // inputs.
        FacilityService facilityService = new FacilityService(
                context,
                new BaseHttpClient(),
                null,
                facilityId,
                account);

        try {
            PhysicalActivitiesResponse response = facilityService.searchPhysicalActivities(new SearchPhysicalActivitiesInput()
                    .setSortField(PhysicalActivitySortFieldTypes.SortByName)
                    .setActiveOnly(true)
                    .setSearchText(searchText)
                    .setIncludeDetails(true)
                    .setSortType(SortTypes.Asc)
                    .setFrom(fromDate)
                    .setTo(toDate)
            );

            // A response with null data is reported through its errors. An exception from the
            // call, including one from a null response, is handled by the catch.
            if (response.getData() != null) {
                output.putInt("total_count", response.getData().getTotalCount());
                output.putString("items", new Gson().toJson(response.getData().getItems()));
            } else {
                // The errors go in as their plain text, not Gson JSON, so the format differs from
                // the other plugins' "errors" value.
                output.putString("errors", String.valueOf(response.getErrors()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf(e) gives the exception's class name and message, in the same
            // plain-text form as the errors branch.
            output.putString("errors", String.valueOf(e));
        }
        return output;
    }
}
