/*
 * Fetches the signed-in user's own activities for an equipment attribute at a facility, through a
 * user training client authenticated with the account's token. Inputs are facility_id,
 * equipment_n_attr, from and to, and the request asks for details. The bundle returns total_count
 * and items on success, or errors; both values are JSON.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;

import app.account.AccountTokens;
import api.ApiResponse;
import asyncop.AsyncOperation;
import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivitiesResponse;
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActivityByEquipmentRequest;
import app.http.BaseHttpClient;
import app.training.UserTrainingClient;

public class UserActivityListPlugin extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {

        Bundle output = new Bundle();

        // The local names are crossed with their keys as well, and the crossed setter calls below
        // undo it: "from" reaches setFrom and "to" reaches setTo.
        int fromDate = data.getInt("to");
        int toDate = data.getInt("from");

        // A missing key yields 0 from getInt, which is then sent as the attribute.
        int equipmentNAttr = data.getInt("equipment_n_attr");
        String facilityId = data.getString("facility_id");

        Account account = AccountTokens.getAccount(context);
        // This client is built with the account's token, unlike the facility plugins, which pass a
        // facility id.
        String token = AccountTokens.getToken(context, account);

        UserTrainingClient trainingClient = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                null,
                token,
                account);

        try {
            ApiResponse response = trainingClient.searchPhysicalActivitiesByEquipment(new ActivityByEquipmentRequest()
                    .setIncludeDetails(true)
                    .setFacilityId(facilityId)
                    .setEquipmentNAttr(equipmentNAttr)
                    .setFrom(toDate)
                    .setTo(fromDate)
            );

            if (response.getData() != null) {
                // The data is cast to RecentActivitiesResponse. Any other type throws
                // ClassCastException, which the catch turns into an errors entry.
                output.putInt("total_count", ((RecentActivitiesResponse) response.getData()).getTotalCount());
                output.putString("items", new Gson().toJson(((RecentActivitiesResponse) response.getData()).getItems()));
            } else {
                output.putString("errors", new Gson().toJson(response.getErrors()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // For a non-null exception, e.toString() gives the same text as String.valueOf(e) in
            // the sibling plugins.
            output.putString("errors", new Gson().toJson(Collections.singletonList(e.toString())));
        }
        return output;
    }
}
