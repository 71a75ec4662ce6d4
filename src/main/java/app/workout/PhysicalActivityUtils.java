/*
 * Offers two static helpers: a status check on a physical activity and a splitter for
 * semicolon-separated codes.
 */
package app.workout;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;

import java.util.ArrayList;

public class PhysicalActivityUtils {

  public static boolean isCountedActivity(PhysicalActivity physicalActivity) {
    // Each status constant's equals receives the activity's status, so a null status returns false
    // instead of throwing.
    return (physicalActivity != null &&
            (PhysicalActivityStatusTypes.Done.equals(physicalActivity.getStatus()) ||
                    PhysicalActivityStatusTypes.DoneAsModified.equals(physicalActivity.getStatus()) ||
                    PhysicalActivityStatusTypes.Added.equals(physicalActivity.getStatus())));
  }

  public static ArrayList<String> splitCodes(String code) {
    // split drops trailing empty strings, so "a;;b;" gives [a, "", b]. An empty input gives one
    // empty string, and a null input throws NullPointerException.
    String[] arr = code.split(";");
    ArrayList<String> list = new ArrayList<>();
    for (String aArr : arr) {
      list.add(aArr);
    }
    return list;
  }
}
