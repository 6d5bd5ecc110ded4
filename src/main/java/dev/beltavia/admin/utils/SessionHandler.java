package dev.beltavia.admin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session, kept in the app's one SharedPreferences file.
 */
public class SessionHandler {

    private static final String PREFS_NAME = "beltavia_session";
    private static SessionHandler instance;

    public static SessionHandler getInstance() {
        if (instance == null) {
            instance = new SessionHandler();
        }
        return instance;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or null when nothing is stored under the key.
     */
    public String get(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public void save(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns false when nothing is stored under the key.
     */
    public boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
