/*
 * Widens the stored date range of one result kind so it covers the range carried by a received
 * broadcast. The action selects the result id, both Date extras become day numbers, and
 * ResultStore is rewritten only where the new range reaches past the stored one.
 */
package app.results;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

import app.util.CalendarUtils;
import app.util2.CalendarFactory;

public class DateRangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int resultId = 0;

        // Controllo se l'intent contiene gli extras richiesti
        if (intent.getExtras() != null && intent.getExtras().containsKey("date_from") && intent.getExtras().containsKey("date_to")) {
            // Ottengo l'azione dall'intent
            String action = intent.getAction();

            // Determino il resultId in base all'azione ricevuta
            switch (action) {
                // The three known actions map to ids 3, 2 and 1. Any other action falls to 0,
                // whose range is still read and written.
                case "CYCLING_VALUES_AND_TRENDS_BY_DATES":
                    resultId = 3; // Cycling
                    break;
                case "RUNNING_VALUES_AND_TRENDS_BY_DATES":
                    resultId = 2; // Running
                    break;
                case "CALORIES_VALUES_AND_TRENDS_BY_DATES":
                    resultId = 1; // Calories
                    break;
                default:
                    resultId = 0;
                    break;
            }

            // Ottengo il Date "date_from" dall'intent
            Date dateFrom = (Date) intent.getSerializableExtra("date_from");
            // Ottengo il Date "date_to" dall'intent
            Date dateTo = (Date) intent.getSerializableExtra("date_to");

            ResultStore resultStore = new ResultStore(context);
            int[] storeValues = resultStore.loadRange(resultId);
            int day_number_value_from = CalendarFactory.toDayNumber(dateFrom);
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTime(dateTo);
            // date_to is moved back one day before conversion, so the stored end is the day before
            // date_to.
            calendarTo.add(Calendar.DAY_OF_YEAR, -1);
            int day_number_value_to = CalendarUtils.toDayNumber(calendarTo);
            // loadRange returns -1 when nothing is stored, so a first range always takes the new
            // start.
            if (storeValues[0] == -1 || day_number_value_from < storeValues[0]) { //sostituisco la data di inizio
                resultStore.saveRange(resultId, day_number_value_from, storeValues[1]);
                // Keeps the local copy current so the end update below writes the new start, not
                // the old one. For example, stored 100..120 with new start 95 and adjusted end 130
                // saves 95..120, then 95..130.
                storeValues[0] = day_number_value_from;
            }
            if (day_number_value_to > storeValues[1]) { //sostituisco la data di fine
                resultStore.saveRange(resultId, storeValues[0], day_number_value_to);
            }
        }
    }
}
