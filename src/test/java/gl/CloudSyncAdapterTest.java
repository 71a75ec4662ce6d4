/*
 * Runs CloudSyncAdapter's static sync steps against StandInServer, with a new user signed up per
 * test and that user's token kept on an Android account. Starting a session stores it on the phone
 * through WorkoutDataStorage. Marking an exercise done queues it as pending until
 * syncMarkActivitiesAsDone sends it, and syncCurrentWorkoutSession then reloads the server's copy.
 * Each test calls WorkoutEngineSetup.initialize first, after @Before has set the HTTP client's app
 * id and header. Failures are counted on the SyncResult passed in, and the tests check those
 * counts.
 */
package gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.google.gson.JsonParser;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.account.AccountTokens;
import app.http.BaseHttpClient;
import app.workout.WorkoutEngineSetup;
import standin.server.StandInServer;
import testsupport.StandIn;
import workout.engine.data.WorkoutDataStorage;

/** The workout engine's sync against the stand-in training server, one user per test. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncAdapterTest {

    /**
     * JUnit applies the StandIn rule around each test, so every server call below runs under it.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /** Signs the user up on the stand-in server and keeps the token on a new account, as sign-in does. */
    private static Account signUp(Context context, String email) throws Exception {
        // The path carries test-app, the same app id that @Before puts on BaseHttpClient, so the
        // user is created for the application the client later names.
        HttpURLConnection connection = (HttpURLConnection) new URL(StandInServer.baseUrl() + "/Application/test-app/CreateEndUser").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Closing the output stream ends the POST body before getInputStream reads the reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"Secret2026ab\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Takes the token field of the reply object; getInputStream throws IOException on an error
        // status, which fails the test.
        String token = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("token").getAsString();
        // CloudSyncAdapter is later handed this account and finds the access token through it.
        Account account = AccountTokens.createAccount(context, email);
        AccountTokens.saveAccessToken(context, account, token);
        return account;
    }

    /**
     * Reduces activities to their names, so a session's exercise order can be compared as one
     * list.
     */
    private static List<String> names(List<PhysicalActivity> activities) {
        List<String> out = new ArrayList<>();
        for (PhysicalActivity activity : activities) out.add(activity.getName());
        return out;
    }

    @Test
    public void aStartedSessionIsKeptOnThePhoneAndItsDoneExerciseGoesBackToTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The workout engine is set up before any storage or sync call in this test.
        WorkoutEngineSetup.initialize(context);
        Account account = signUp(context, "gina@example.org");
        // One SyncResult collects the stats of every call below, so the closing hasError check
        // covers all of them.
        SyncResult result = new SyncResult();

        // Returns true once the server has started the session and it is stored on the phone; the
        // last argument becomes the stored routine's name.
        assertTrue(CloudSyncAdapter.startWorkoutSession(context, account, result, "wk-full-body", "fac-riverside", "Full body"));
        WorkoutDataStorage storage = WorkoutDataStorage.create(context);
        RoutineModel routine = storage.getCurrentWorkoutSession();
        assertEquals("Full body", routine.getName());
        // The exercises keep the server's order; index 0 being Squat is what the marking step
        // below relies on.
        assertEquals(Arrays.asList("Squat", "Seated row", "Bike"), names(routine.getExercises()));
        // the launcher shortcut follows the session just stored
        List<ShortcutInfo> shortcuts = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Only the first dynamic shortcut is read, so the session's shortcut is expected at index
        // 0.
        assertEquals("Full body", shortcuts.get(0).getShortLabel().toString());

        // the squat is done on the phone: the sync sends it, and the server's session comes back with it done
        storage.markExercisesDoneOrNot(Collections.singletonList(0), true);
        // The exercise at index 0 now waits in the pending list until a sync sends it.
        assertEquals(Arrays.asList("Squat"), names(storage.getPendingDoneExercises()));
        assertTrue(CloudSyncAdapter.syncMarkActivitiesAsDone(context, account, result));
        // A successful send empties the pending list.
        assertTrue(storage.getPendingDoneExercises().isEmpty());
        assertTrue(CloudSyncAdapter.syncCurrentWorkoutSession(context, account, result));
        List<PhysicalActivity> exercises = storage.getCurrentWorkoutSession().getExercises();
        assertEquals(PhysicalActivityStatusTypes.Done, exercises.get(0).getStatus());
        assertEquals(PhysicalActivityStatusTypes.ToDo, exercises.get(1).getStatus());
        assertFalse(result.hasError());
    }

    @Test
    public void aRefusedStartCountsAsAHardErrorAndAClosedSessionLeavesThePhone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkoutEngineSetup.initialize(context);
        Account account = signUp(context, "hugo@example.org");

        SyncResult refused = new SyncResult();
        // An unknown workout id is refused and reported as false rather than thrown; a null
        // facility id is passed.
        assertFalse(CloudSyncAdapter.startWorkoutSession(context, account, refused, "wk-unknown", null, "Unknown"));
        // The refusal is counted as one parse exception, one of SyncResult's hard-error stats, so
        // hasError is true for this result.
        assertEquals(1, refused.stats.numParseExceptions);
        // No session id is stored after a refused start.
        assertNull(WorkoutDataStorage.create(context).getCurrentSessionWorkoutId());

        // A new SyncResult keeps the refused start's parse exception out of the final hasError
        // check.
        SyncResult result = new SyncResult();
        // A null facility id is accepted when the workout id is known.
        assertTrue(CloudSyncAdapter.startWorkoutSession(context, account, result, "wk-full-body", null, "Full body"));
        // Closing removes the session from the phone's storage.
        assertTrue(CloudSyncAdapter.closeWorkoutSession(context, account, result));
        assertNull(WorkoutDataStorage.create(context).getCurrentWorkoutSession());
        // the server has no session either, so the next sync finds nothing to bring back
        assertTrue(CloudSyncAdapter.syncCurrentWorkoutSession(context, account, result));
        // After the sync the stored session id is still null, so the sync restored no session.
        assertNull(WorkoutDataStorage.create(context).getCurrentSessionWorkoutId());
        assertFalse(result.hasError());
    }

    /** After the application's start, which gives the client its configured app id. */
    @Before
    public void pointClientAtServer() {
        // Must match the app id in the sign-up path; these are static fields, so they stay set for
        // every later test in the same process.
        BaseHttpClient.appId = "test-app";
        BaseHttpClient.clientHeader = "android";
    }
}
