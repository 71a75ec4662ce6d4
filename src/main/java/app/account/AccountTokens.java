package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's accounts on Android's AccountManager (type: the app's package name). Each account
 * holds its user id and its session token; the services hand back a renewed token with each
 * reply, so one stored token serves as access, refresh and engine token. The account in use is
 * kept in the preferences.
 */
public final class AccountTokens {
    private static final String TOKEN_TYPE = "session";
    private static final String KEY_USER_ID = "user_id";
    private static final String PREFS = "account_tokens";
    private static final String KEY_ACTIVE = "active_account";

    private AccountTokens() {
    }

    private static AccountManager manager(Context context) {
        return AccountManager.get(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Account[] getAccounts(Context context) {
        return manager(context).getAccountsByType(context.getPackageName());
    }

    /** Adds the account for the user name (an existing one is kept as it is) and returns it. */
    public static Account createAccount(Context context, String username) {
        Account account = new Account(username, context.getPackageName());
        manager(context).addAccountExplicitly(account, null, null);
        return account;
    }

    public static boolean removeAccount(Context context, Account account) {
        if (account.name.equals(prefs(context).getString(KEY_ACTIVE, null))) {
            prefs(context).edit().remove(KEY_ACTIVE).apply();
        }
        return manager(context).removeAccountExplicitly(account);
    }

    public static void setActiveAccount(Context context, Account account) {
        prefs(context).edit().putString(KEY_ACTIVE, account.name).apply();
    }

    /** The account set active at sign-in, while it still exists; else null. */
    public static Account getLoggedAccount(Context context) {
        String name = prefs(context).getString(KEY_ACTIVE, null);
        if (name == null) {
            return null;
        }
        for (Account account : getAccounts(context)) {
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    /** The active account, else the first account on the device, else null. */
    public static Account getAccount(Context context) {
        Account account = getLoggedAccount(context);
        if (account != null) {
            return account;
        }
        Account[] accounts = getAccounts(context);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static Account getDefaultAccount(Context context) {
        return getAccount(context);
    }

    public static String getAccountName(Context context, Account account) {
        return account.name;
    }

    public static String getUserId(Context context, Account account) {
        return account == null ? null : manager(context).getUserData(account, KEY_USER_ID);
    }

    /** The user id of the account that holds this token, or null. */
    public static String getUserId(Context context, String token) {
        if (token == null) {
            return null;
        }
        for (Account account : getAccounts(context)) {
            if (token.equals(getToken(context, account))) {
                return getUserId(context, account);
            }
        }
        return null;
    }

    public static String getAccountId(Context context, Account account) {
        return getUserId(context, account);
    }

    public static void setUserId(Context context, Account account, String userId) {
        manager(context).setUserData(account, KEY_USER_ID, userId);
    }

    public static String getToken(Context context, Account account) {
        return account == null ? null : manager(context).peekAuthToken(account, TOKEN_TYPE);
    }

    public static void setToken(Context context, Account account, String token) {
        manager(context).setAuthToken(account, TOKEN_TYPE, token);
    }

    public static void saveToken(Context context, Account account, String token) {
        setToken(context, account, token);
    }

    public static void storeToken(Context context, Account account, String token) {
        setToken(context, account, token);
    }

    public static String getAccessToken(Context context, Account account) {
        return getToken(context, account);
    }

    /** The token of the account in use, or null. */
    public static String getAccessToken(Context context) {
        return getToken(context, getAccount(context));
    }

    public static String accessToken(Context context) {
        return getAccessToken(context);
    }

    public static void setAccessToken(Context context, Account account, String token) {
        setToken(context, account, token);
    }

    public static void saveAccessToken(Context context, Account account, String token) {
        setToken(context, account, token);
    }

    public static void storeAccessToken(Context context, Account account, String token) {
        setToken(context, account, token);
    }

    public static String getRefreshToken(Context context, Account account) {
        return getToken(context, account);
    }

    public static String getEngineToken(Context context, Account account) {
        return getToken(context, account);
    }
}
