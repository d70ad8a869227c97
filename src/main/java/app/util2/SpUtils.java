/*
 * Thin wrapper over SharedPreferences that keeps one cached wrapper per file name. The factory
 * methods all go through getOrCreateInstance, which turns blank names into "spUtils" and reuses
 * any cached wrapper. Each put, remove and clear opens a new editor and writes either with commit,
 * which is synchronous, or with apply, which is asynchronous; the short overloads use apply.
 * Getters read directly, defaulting to "", -1, false, an empty set, -1L and -1f. The context
 * always comes from the application.
 */
package app.util2;

import androidx.collection.SimpleArrayMap;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.base2.BaseApplication;

/**
 * <b>描述：</b>sp 简单封装<br/>
 */
public class SpUtils {

    //--- instances
    public static final String DEFAULT_NAME = "SP_COMMON";
    /**
     * Keyed by name only, so the mode of the first request wins. A later call with the same name
     * and another mode gets the cached wrapper.
     */
    public static SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();

    //--- constructor and instance factory
    public static SpUtils getInstance(int mode) {
        return getOrCreateInstance(DEFAULT_NAME, mode);
    }

    public static SpUtils getDefaultInstance() {
        return getOrCreateInstance(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getNamedInstance(String name) {
        return getOrCreateInstance(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getOrCreateInstance(String name, int mode) {
        // null, "" and "  " all map to the same "spUtils" file.
        if (isBlank(name)) { name = "spUtils"; }
        SpUtils result = instances.get(name);
        if (result == null) {
            result = new SpUtils(name, mode);
            instances.put(name, result);
        }
        return result;
    }

    //constructors
    public Context context;
    public SharedPreferences prefs;

    /**
     * prefs stays null here, and only the named constructors open a file.
     */
    public SpUtils() {
        context = BaseApplication.getApp();
    }

    public SpUtils(String name) {
        this();
        // Opens the file in MODE_PRIVATE.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SpUtils(String name, int mode) {
        this();
        prefs = context.getSharedPreferences(name, mode);
    }

    //--- put

    //apply

    public void putString(@NonNull String key, String value) {
        putString(key, value, false);
    }


    /**
     * commit blocks until written and returns a result that is discarded here. apply updates
     * memory at once and writes to disk later.
     */
    public void putString(@NonNull String key, String value, boolean commit) {
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putInt(@NonNull String key, int value) { putInt(key, value,false); }
    public void putInt(@NonNull String key, int value, boolean commit) {
        if (commit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putBoolean(@NonNull String key, boolean value) { putBoolean(key, value, false); }
    public void putBoolean(@NonNull String key, boolean value, boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putStringSet(@NonNull String key, Set<String> value) { putStringSet(key, value, false); }
    public void putStringSet(@NonNull String key, Set<String> value, boolean commit) {
        if (commit) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    public void putLong(@NonNull String key, long value) { putLong(key, value, false); }
    public void putLong(@NonNull String key, long value, boolean commit) {
        if (commit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putFloat(@NonNull String key, float value) { putFloat(key, value, false); }
    public void putFloat(@NonNull String key, float value, boolean commit) {
        if (commit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    //--- get

    public String getString(@NonNull String key) { return getString(key, ""); }
    /**
     * def is returned when the key is absent.
     */
    public String getString(@NonNull String key, String def) { return prefs.getString(key, def); }

    public int getInt(@NonNull String key) { return getInt(key, -1); }
    public int getInt(@NonNull String key, int def) { return prefs.getInt(key, def); }

    public boolean getBoolean(@NonNull String key) { return getBoolean(key,false); }
    public boolean getBoolean(@NonNull String key, boolean def) { return prefs.getBoolean(key, def); }

    /**
     * The default is an immutable empty set.
     */
    public Set<String> getStringSet(@NonNull String key) { return getStringSet(key, Collections.<String>emptySet()); }
    public Set<String> getStringSet(@NonNull String key, Set<String> def) { return prefs.getStringSet(key, def); }

    public long getLong(@NonNull String key) { return getLong(key, -1L); }
    public long getLong(@NonNull String key, long def) { return prefs.getLong(key, def); }

    public float getFloat(@NonNull String key) { return getFloat(key, -1f); }
    public float getFloat(@NonNull String key, float def) { return prefs.getFloat(key, def); }

    //--- other

    public boolean contains(@NonNull String key) { return prefs.contains(key); }

    public void remove(@NonNull String key) { remove(key, false); }
    /**
     * Removing an absent key leaves the file unchanged.
     */
    public void remove(@NonNull String key, boolean commit) {
        if (commit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void clear() { clear(false); }
    /**
     * Removes every key in this file, not only keys written through this wrapper.
     */
    public void clear(boolean commit) {
        if (commit) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    /**
     * Returns every entry of this file, with values of mixed types.
     */
    public Map<String, ?> getAll() { return prefs.getAll(); }

    /**
     * Whitespace is judged by Character.isWhitespace, so "\t " is blank and " a" is not.
     */
    public static boolean isBlank(final String str) {
        if (str == null) return true;
        final int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
