package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes single values into a preference store named by its index: 0 PrefAlbum, 1 PrefEditor,
 * 3 PrefImage, 4 PrefList, 5 PrefMain, 6 PrefPath, 7 PrefPdf, 8 PrefRead, 9 PrefSecret,
 * 10 PrefSub, 11 PrefSync, 12 PrefTts, 13 PrefVideo, 14 PrefWeb, 15 PrefZone, 16 PrefZtwo and
 * 17 PrefZtri. Index 2 names no store. Callers set the static field themselves; these methods
 * only store the value. Booleans and strings take (index, context, key, value), ints and remove
 * take (context, index, value, key).
 */
public class PrefSet {
    private static final String[] NAMES = {
            "PrefAlbum", "PrefEditor", null, "PrefImage", "PrefList", "PrefMain", "PrefPath",
            "PrefPdf", "PrefRead", "PrefSecret", "PrefSub", "PrefSync", "PrefTts", "PrefVideo",
            "PrefWeb", "PrefZone", "PrefZtwo", "PrefZtri"
    };

    /**
     * The shared preferences behind the store, or null without a context or for an index that
     * names no store.
     */
    public static SharedPreferences getPref(Context context, int index) {
        if (context == null || index < 0 || index >= NAMES.length || NAMES[index] == null) {
            return null;
        }
        return context.getSharedPreferences(NAMES[index], Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit(Context context, int index) {
        SharedPreferences pref = getPref(context, index);
        return pref == null ? null : pref.edit();
    }

    public static void setBoolean(int index, Context context, String key, boolean value) {
        SharedPreferences.Editor editor = edit(context, index);
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public static void setInt(Context context, int index, int value, String key) {
        SharedPreferences.Editor editor = edit(context, index);
        if (editor != null) {
            editor.putInt(key, value).apply();
        }
    }

    public static void setString(int index, Context context, String key, String value) {
        SharedPreferences.Editor editor = edit(context, index);
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    public static void remove(Context context, int index, String key) {
        SharedPreferences.Editor editor = edit(context, index);
        if (editor != null) {
            editor.remove(key).apply();
        }
    }

    /**
     * Stores the download folder, PrefPath.downPath.
     */
    public static void setDownPath(Context context, String path) {
        setString(6, context, "mDownPath", path);
    }

    /**
     * Stores the backup folder, PrefPath.backupPath.
     */
    public static void setBackupUri(Context context, String uri) {
        setString(6, context, "mBackupPath", uri);
    }

    /**
     * Stores the player speed, PrefZtwo.mYouSpeed.
     */
    public static void saveRate(Context context, float rate) {
        SharedPreferences.Editor editor = edit(context, 16);
        if (editor != null) {
            editor.putFloat("mYouSpeed", rate).apply();
        }
    }

    /**
     * Stores the video activity speed, PrefZtwo.mVideoSpeed.
     */
    public static void setVideoSpeed(Context context, float speed) {
        SharedPreferences.Editor editor = edit(context, 16);
        if (editor != null) {
            editor.putFloat("mVideoSpeed", speed).apply();
        }
    }
}
