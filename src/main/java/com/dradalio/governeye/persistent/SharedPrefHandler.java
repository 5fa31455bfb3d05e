/*
 * Lazily created process-wide store over one private preference file. Primitive getters fall back
 * to fixed defaults, the object and list getters return null for a missing key, and every write
 * goes through apply.
 */
package com.dradalio.governeye.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradalio.governeye.model.api.VipTabLevel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Single preference file of the app. Objects and lists are stored as Gson JSON strings.
 */
public final class SharedPrefHandler {
    private static final String PREF_NAME = "governeye_pref";
    /**
     * Set on the first getInstance call; getInstance is synchronized so two threads cannot each
     * build one.
     */
    private static SharedPrefHandler sInstance;

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private SharedPrefHandler(Context context) {
        // Only the application context's preferences are kept, so later getInstance calls ignore
        // their context argument.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefHandler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharedPrefHandler(context);
        }
        return sInstance;
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; a read right after still sees the new value in
        // memory.
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // Missing int and long keys read as 0 and booleans as false, so absence cannot be told
        // from a stored zero.
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * @return the stored JSON, or null when nothing is stored under the key
     */
    public String getObject(String key) {
        return mPreferences.getString(key, null);
    }

    public Object getObject(String key, Class<?> type) {
        // Gson returns null for null JSON, so a missing key yields null; callers cast the returned
        // Object themselves.
        return mGson.fromJson(getObject(key), type);
    }

    public void putObject(String key, Object value) {
        putString(key, mGson.toJson(value));
    }

    public void delete(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void saveArrayList(ArrayList<String> list, String key, Context context) {
        putObject(key, list);
    }

    public ArrayList<String> getArrayList(String key, Context context) {
        return mGson.fromJson(getObject(key), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void saveSelectedArrayList(ArrayList<Integer> list, String key, Context context) {
        putObject(key, list);
    }

    public ArrayList<Integer> getSelectedArrayList(String key, Context context) {
        // The TypeToken keeps Integer as the element type; without it Gson would read [1,2] as
        // Doubles 1.0 and 2.0.
        return mGson.fromJson(getObject(key), new TypeToken<ArrayList<Integer>>() {
        }.getType());
    }

    public void saveVIPTabLevel(String key, List<VipTabLevel> levels) {
        putObject(key, levels);
    }

    public List<VipTabLevel> getVIPTabLevel(String key) {
        // Null when nothing was saved under the key; each VipTabLevel is rebuilt by Gson from its
        // fields.
        return mGson.fromJson(getObject(key), new TypeToken<List<VipTabLevel>>() {
        }.getType());
    }
}
