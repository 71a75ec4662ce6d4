/*
 * Builds service clients for one account and session, each bound to the application context and
 * the service URL resource. A single shared factory is created lazily on the first getInstance
 * call. Every create method reads the URL resource again, maps an empty value to null, and gives
 * the client its own new BaseHttpClient.
 */
package app.account.factory;

import android.accounts.Account;
import android.content.Context;

import app.biometrics.api.UserInputConverter;
import app.biometrics.user.UserBiometricsClient;
import app.http.BaseHttpClient;
import app.remote.UserServiceClient;
import app.training.UserTrainingClient;

import services.UserService;

import api.TrainingApi;
import app.challenge.ChallengeUserService;

import resources.ResourceKeys;

public class ApiClientFactory {

    private Context context;
    private static ApiClientFactory instance;

    /**
     * Keeps the application context rather than the caller's context, so the shared instance does
     * not hold on to an activity or another short-lived context.
     */
    private ApiClientFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed on any
     * later call is ignored.
     */
    public static synchronized ApiClientFactory getInstance(Context context) {
        if (instance == null)
            instance = new ApiClientFactory(context);

        return instance;
    }

    public UserInputConverter createSessionApi(Account account, String sessionId) {
        String sf = context.getString(ResourceKeys.SERVICE_URL);
        // An empty resource string becomes null, so the client receives null rather than "" as its
        // service URL.
        String serviceUrl = sf.length() == 0 ? null : sf;
        return new UserBiometricsClient(context, new BaseHttpClient(), serviceUrl, sessionId, account);
    }

    public UserService createDeviceApi(Account account, String sessionId) {
        String sf = context.getString(ResourceKeys.SERVICE_URL);
        String serviceUrl = sf.length() == 0 ? null : sf;
        return new UserServiceClient(context, new BaseHttpClient(), serviceUrl, sessionId, account);
    }

    public ChallengeUserService createChallengeApi(Account account, String sessionId) {
        String sf = context.getString(ResourceKeys.SERVICE_URL);
        String serviceUrl = sf.length() == 0 ? null : sf;
        return new ChallengeUserService(context, new BaseHttpClient(), serviceUrl, sessionId, account);
    }

    public TrainingApi createTrainingApi(Account account, String sessionId) {
        String sf = context.getString(ResourceKeys.SERVICE_URL);
        String serviceUrl = sf.length() == 0 ? null : sf;
        return new UserTrainingClient(context, new BaseHttpClient(), serviceUrl, sessionId, account);
    }
}
