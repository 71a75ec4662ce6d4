package loaders;

import android.content.Context;
import android.content.SyncResult;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.AccountTokens;
import app.profile.store.UserProfileStore;
import app.sync2.CloudSyncAdapter;
import models.LogbookItem;

/**
 * Loads the user's logbook items of a range of days (fromDay to the end of toDay): the range is
 * synced from the training server into the local store (CloudSyncAdapter.syncActivitiesByDates),
 * then read from it, newest first; type filters them as UserProfileStore.getFilteredLogbookItems
 * does.
 */
public class ActivityLoader extends AsyncTaskLoader<ActivityLoader.LoaderResult> {

    /** The items of the range; loaded is false while they are still being loaded. */
    public static class LoaderResult {
        public List<LogbookItem> entries;
        public List<LogbookItem> rows;
        public boolean loaded;
    }

    private final Date fromDay;
    private final Date toDay;
    private final int type;

    public ActivityLoader(Context context, Date fromDay, Date toDay, int type, int mode, boolean forceSync) {
        super(context);
        this.fromDay = fromDay;
        this.toDay = toDay;
        this.type = type;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public LoaderResult loadInBackground() {
        Calendar end = Calendar.getInstance();
        end.setTime(toDay);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        end.add(Calendar.DAY_OF_YEAR, 1);
        CloudSyncAdapter.Companion.syncActivitiesByDates(getContext(), AccountTokens.getAccount(getContext()), fromDay, toDay, new SyncResult());
        LoaderResult result = new LoaderResult();
        result.entries = UserProfileStore.create(getContext()).getFilteredLogbookItems(fromDay, end.getTime(), type);
        result.rows = new ArrayList<>(result.entries);
        result.loaded = true;
        return result;
    }
}
