/*
 * Lists the physical activities tied to one piece of equipment in a facility for the signed-in
 * account. It takes equipment_id, facility_id, from and to from the data bundle. On success the
 * bundle holds total_count and a Gson JSON items string; on failure it holds errors_new as JSON.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;

import app.account.AccountTokens;
import asyncop.AsyncOperation;
import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesByEquipmentInput;
import app.http.BaseHttpClient;
import ml.PhysicalActivitiesByEquipmentResponse;
import app.training.FacilityService;

public class FacilityEquipmentPlugin extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {

        Bundle output = new Bundle();

        // Each local name is crossed with its key: fromDate holds "to" and toDate holds "from".
        // setFrom receives toDate and setTo receives fromDate, so from=100 and to=200 still send
        // from 100 and to 200.
        int fromDate = data.getInt("to");
        int toDate = data.getInt("from");
        String equipmentId = data.getString("equipment_id");

        Account account = AccountTokens.getAccount(context);
        String facilityId = data.getString("facility_id");

        FacilityService facilityService = new FacilityService(
                context,
                new BaseHttpClient(),
                null,
                facilityId,
                account);

        try {
            PhysicalActivitiesByEquipmentResponse response = facilityService.searchPhysicalActivitiesByEquipment(new SearchPhysicalActivitiesByEquipmentInput()
                    .setEquipmentId(equipmentId)
                    .setFrom(toDate)
                    .setTo(fromDate)
            );

            if (response.getData() != null) {
                output.putInt("total_count", response.getData().getTotalCount());
                output.putString("items", new Gson().toJson(response.getData().getItems()));
            } else {
                // Failures here go under errors_new, not errors, and as Gson JSON.
                output.putString("errors_new", new Gson().toJson(response.getErrors()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's string form is wrapped in a one-element list, so errors_new holds a
            // JSON array.
            output.putString("errors_new", new Gson().toJson(Collections.singletonList(String.valueOf(e))));
        }
        return output;
    }
}
