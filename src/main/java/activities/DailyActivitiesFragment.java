/*
 * Shows the activities logged over a date range in a RecyclerView, loading them through an
 * ActivityLoader that the LoaderManager runs under id 34. onCreate turns the arguments from
 * newInstance into fields. onCreateView builds the list and starts the first load. onRangeChanged,
 * or a matching activity result, restarts the same loader with the current range, type and mode,
 * and onLoadFinished switches between the list, the loading view and the no-data label. Tapping a
 * row opens a detail screen chosen by the item's logbook type, and only workout details are
 * started for a result that can trigger a reload.
 */
package activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType;
import com.solnotor.mywellness.user.youractivity.ResultsDetailLifeStyleActivity;
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity;

import java.util.ArrayList;
import java.util.Date;

import adapters.ActivitiesAdapter;
import app.fragments.BaseFragment;
import loaders.ActivityLoader;
import models.LogbookItem;
import app.navigation.ActivityNavigator;
import app.profile.store.UserProfileStore;
import utils.ResponseUtils;

public class DailyActivitiesFragment extends BaseFragment implements ActivitiesAdapter.AdapterListener {


    /**
     * Tells the host that results may have changed; onAttach picks up a host activity that
     * implements it, and setListener can set one directly.
     */
    public interface ResultsListener {
        void onResultsChanged();
    }

    private ResultsListener listener;

    /**
     * Read from the "day" argument in onCreate and passed on in loadActivities, though the loader
     * is built only from fromDay, toDay, type and mode.
     */
    private  Date day;
    /**
     * Range bounds, built in onCreate from the epoch-millisecond longs that newInstance stores,
     * and replaced by onRangeChanged so that later reloads reuse the latest range.
     */
    private  Date fromDay;          // first day
    private  Date toDay;             // last day

    /**
     * Both start at 0; type comes from the arguments in onCreate, while mode changes only through
     * onRangeChanged.
     */
    private int type = 0;
    private int mode = 0;

    private View loadingView;
    private RecyclerView contentView;
    private ActivitiesAdapter adapter;

    /**
     * Shared by loadActivities and onRangeChanged; the loader is built from the fromDay, toDay,
     * type and mode entries of the Bundle each passes to restartLoader.
     */
    private LoaderManager.LoaderCallbacks<ActivityLoader.LoaderResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivityLoader.LoaderResult>()
    {
        @Override
        public Loader<ActivityLoader.LoaderResult> onCreateLoader(int id, Bundle args)
        {
            // The dates are read as Serializable Date objects, not as the longs newInstance
            // stores, so callers must put them with putSerializable before restarting.
            Date fromDay = (Date)args.getSerializable("fromDay");
            Date toDay = (Date)args.getSerializable("toDay");
            // getInt still reads mode when loadActivities stored it with putSerializable, because
            // an int put that way is boxed to an Integer.
            int type = args.getInt("type");
            int mode = args.getInt("mode");
            return new ActivityLoader(getActivity(), fromDay, toDay, type, mode, false);
        }

        @Override
        public void onLoadFinished(Loader<ActivityLoader.LoaderResult> loader, ActivityLoader.LoaderResult result)
        {
            // Three cases: rows present shows the list; no rows with a result whose loaded flag is
            // false shows the spinner; no rows with a null or loaded result shows the no-data
            // label. Rows are shown whether or not loaded is set.
            boolean noData = result == null || result.rows == null || result.rows.size() == 0;
            if(!noData)
            {
                getView().findViewById(R.id.no_data_label).setVisibility(View.GONE);
                adapter.setData(result);
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }

            // contentView visibility is left as it was in this case.
            if(noData && result != null && !result.loaded)
            {
                getView().findViewById(R.id.no_data_label).setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }

            if(noData && (result == null || result.loaded))
            {
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                getView().findViewById(R.id.no_data_label).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoaderReset(Loader<ActivityLoader.LoaderResult> loader)
        {
        }
    };

    /**
     * Restarts the loader with the stored range, type and mode; used for the first load in
     * onCreateView and after a workout detail reports a change.
     */
    private void loadActivities()
    {
        // Get the day info
        Bundle args = new Bundle();
        args.putSerializable("day", day);
        args.putSerializable("fromDay", fromDay);
        args.putSerializable("toDay", toDay);
        args.putSerializable("mode", mode);
        args.putInt("type", type);
        // restartLoader replaces any load already running under id 34, so onLoadFinished receives
        // the result of the latest request.
        LoaderManager.getInstance(this).restartLoader(34, args, loaderCallbacks);
    }

    /**
     * fromDay and toDay are epoch milliseconds; type goes in as a boxed Integer, which getInt in
     * onCreate still reads.
     */
    public static DailyActivitiesFragment newInstance(int type, long fromDay, long toDay)
    {
        DailyActivitiesFragment f = new DailyActivitiesFragment();

        Bundle args = new Bundle();
        args.putLong("fromDay", fromDay);
        args.putLong("toDay", toDay);
        args.putSerializable("type", type);
        f.setArguments(args);

        return f;
    }

    public DailyActivitiesFragment() {

    }

    public void setListener(ResultsListener listener)
    {
        this.listener = listener;
    }

    /**
     * Request code 103 is the one onItemClicked uses for workout details; only together with
     * result code 99 does it notify the listener and reload the current range.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==103 && resultCode==99)
        {
            if(listener != null) {
                listener.onResultsChanged();
            }
            loadActivities();
        }
    }

    /**
     * Runs before onCreate, so a host activity implementing ResultsListener replaces a listener
     * set through setListener before attaching.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if(activity instanceof ResultsListener)
        {
            listener = (ResultsListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment needs arguments such as
        // those newInstance sets.
        day = (Date)getArguments().getSerializable("day");
        fromDay = new Date(getArguments().getLong("fromDay"));
        toDay = new Date(getArguments().getLong("toDay"));
        type = getArguments().getInt("type");
        // The adapter is built once here with the stored measurement system, this fragment as its
        // listener and the initial type; onRangeChanged later updates its type.
        adapter = new ActivitiesAdapter(getActivity(), UserProfileStore.create(getActivity()).getStoredMeasurementSystem(), this, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_my_activities_daily, container, false);

        View mainContainer = rootView.findViewById(R.id.main_container);

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int deviceHeight = dm.heightPixels;

        getPaddingView();
        ResponseUtils.DisplayUtils.getStatusBarHeight(getResources());

        ResponseUtils.DisplayUtils.dpToPx(getResources(), 150.0F);

        loadingView = rootView.findViewById(R.id.contentLoading);

        contentView = (RecyclerView)rootView.findViewById(R.id.content);

        contentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentView.setNestedScrollingEnabled(false);
        contentView.setAdapter(adapter);

        // The first load starts only once the views exist, because onLoadFinished uses getView(),
        // contentView and loadingView.
        loadActivities();

        return rootView;
    }


    /**
     * Clears the list with an empty result first, so rows from the old range are not shown while
     * the new one loads, then stores the new values so later loadActivities calls reuse them.
     * Example: onRangeChanged(1, 2, t0, t1) sets type 1, mode 2 and Dates for t0 and t1, then
     * restarts loader 34 with them.
     */
    @Override
    public void onRangeChanged(int type, int mode, long fromDay, long toDay)
    {
        ActivityLoader.LoaderResult result = new ActivityLoader.LoaderResult();
        result.entries = new ArrayList<>();
        result.rows = new ArrayList<>();

        adapter.setType(type);

        adapter.setData(result);

        // Date range changed -> load new activities
        Bundle args = new Bundle();
        this.fromDay = new Date(fromDay);
        this.toDay = new Date(toDay);
        this.type = type;
        this.mode = mode;

        args.putSerializable("fromDay", this.fromDay);
        args.putSerializable("toDay", this.toDay);
        args.putInt("type", this.type);
        args.putInt("mode", this.mode);

        LoaderManager.getInstance(this).restartLoader(34, args, loaderCallbacks);
    }



    @Override
    public void onItemClicked(LogbookItem item) {

        // Items with no type are ignored, as is any type not listed below.
        if (item != null && item.getType() != null) {

            if (LogbookItemType.Workout.equals(item.getType()) || LogbookItemType.HRWorkout.equals(item.getType())) {
                // Only workouts are started for a result, with the request code 103 that
                // onActivityResult checks; the other screens opened here never trigger a reload.
                Intent intent = ResultsDetailWorkoutActivity.createIntent(getActivity(), item);
                startActivityForResult(intent,103);
            } else if (LogbookItemType.GpsCycling.equals(item.getType()) || LogbookItemType.GpsRunning.equals(item.getType())) {
                ActivityNavigator.openGpsActivity(getActivity(), item.getId());
            } else if (LogbookItemType.Exercise.equals(item.getType())) {
                ActivityNavigator.openExercise(getActivity(), item.getId(), item.getExerciseId(), null);
            } else if (LogbookItemType.Lifestyle.equals(item.getType()))
            {
                ResultsDetailLifeStyleActivity.start(getActivity(),item);
            }
        }
    }
}
