package app.results;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.storage.ChallengeKey;

/**
 * Ranges persist in the "results_data" preferences, while the entries list lives only in memory.
 */
public class ResultStore {
    private List<ChallengeKey> entries = new ArrayList<>();
    private SharedPreferences preferences;
    private Context appContext;

    public ResultStore(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("results_data", Context.MODE_PRIVATE);
    }

    /**
     * Salva il range (from-to) di un risultato (resultId)
     * @param resultId id del risultato
     * @param from inizio (day number)
     * @param to fine (day number)
     */
    public void saveRange(int resultId, int from, int to)
    {
        // Keys are per result; for example, id 3 uses "from_3" and "to_3".
        String fromKey = "from_" + resultId;
        String toKey = "to_" + resultId;
        preferences.edit().putInt(fromKey, from).apply();
        preferences.edit().putInt(toKey, to).apply();
    }

    /**
     * Clear di tutti i range salvati
     */
    public boolean clearAll()
    {
        // Synchronous commit of a full clear that removes every stored range; returns false if the
        // write fails.
        return preferences.edit().clear().commit();
    }

    /**
     * Carica il range di un risultato (resultId)
     * @param resultId id del risultato
     * @return un array di due elementi: il primo è il day number di inizio, il secondo il day number di fine
     */
    public int[] loadRange(int resultId)
    {
        String fromKey = "from_" + resultId;
        String toKey = "to_" + resultId;
        // A result that was never saved reads back as {-1, -1}.
        int from = preferences.getInt(fromKey, -1);
        int to = preferences.getInt(toKey, -1);
        return new int[] { from, to };
    }

    public boolean containsId(int id) {
        ChallengeKey challengeKey = null;
        for (ChallengeKey e : entries) {
            if (e.getCount() == id) {
                challengeKey = e;
                break;
            }
        }
        return challengeKey != null;
    }

    /**
     * Replaces any entry with a matching key (case-insensitive), so the newest entry always ends
     * up last.
     */
    public void addEntry(int id) {
        //Create my Key
        ChallengeKey k = new ChallengeKey("logbook", id, new Date().getTime());
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().equalsIgnoreCase(k.getKey())) {
                index = i;
                break;
            }
        }
        if (index != -1)
            entries.remove(index);
        entries.add(k);
    }
}
