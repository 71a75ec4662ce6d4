/*
 * Keeps one string under one key of a private preferences file; every getter name here ends in
 * getToken and every setter name in setToken, so they all share that value.
 */
package app.account;

import android.content.Context;

/**
 * The session token of the calls made without an account (before sign-in), kept in the
 * preferences; each reply's token replaces it.
 */
public final class SessionTokenStore {
    private static final String PREFS = "session_token_store";
    private static final String KEY_TOKEN = "token";

    private SessionTokenStore() {
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static void setToken(Context context, String token) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getToken right after sees the new token; a null token removes the key.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getSessionToken(Context context) {
        return getToken(context);
    }

    public static void saveToken(Context context, String token) {
        setToken(context, token);
    }

    public static void saveSessionToken(Context context, String token) {
        setToken(context, token);
    }

    public static void storeSessionToken(Context context, String token) {
        setToken(context, token);
    }
}
