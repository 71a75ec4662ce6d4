/*
 * Runs the equipment-type activity search of one facility for the engine: "facility_id" picks the
 * facility that FacilityService is built for, "request" holds the
 * SearchPhysicalActivitiesByEquipmentTypeInput JSON, and OperationBundles turns the reply or
 * exception into the answer.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import app.account.AccountTokens;
import app.http.BaseHttpClient;
import app.training.FacilityService;
import asyncop.AsyncOperation;
import com.solnotor.mywellness.sdk.android.training.service.facility.input.SearchPhysicalActivitiesByEquipmentTypeInput;

/**
 * Searches the activities by equipment type of the facility under "facility_id" (Training/Facility); answers as OperationBundles
 * describes.
 */
public class SearchActivitiesByEquipmentType extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {
        Account account = AccountTokens.getAccount(context);
        // The id is read as its own Bundle entry beside "request", not from inside its JSON, and
        // is passed on as read.
        String facilityId = data.getString("facility_id");
        FacilityService facilityService = new FacilityService(
                context,
                new BaseHttpClient(),
                null,
                facilityId,
                account);
        try {
            // An empty "request" searches with an empty input, and a reply without data answers
            // with its errors under "errors".
            return OperationBundles.answer(facilityService.searchPhysicalActivitiesByEquipmentType(OperationBundles.request(data, SearchPhysicalActivitiesByEquipmentTypeInput.class)));
        } catch (Exception e) {
            e.printStackTrace();
            return OperationBundles.failure(String.valueOf(e.getMessage()));
        }
    }
}
