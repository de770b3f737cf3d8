package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the editor of one preference store for a batch of writes. Nothing is stored until apply
 * is called. putInt and putLong take the value first, the other puts take the key first.
 */
public class PrefCore {
    private final SharedPreferences.Editor editor;
    private final boolean isCommit;

    private PrefCore(SharedPreferences.Editor editor, boolean isCommit) {
        this.editor = editor;
        this.isCommit = isCommit;
    }

    /**
     * Opens the store that the index names (see PrefSet). Returns null without a context, so a
     * caller can still change its static fields and skip the write.
     */
    public static PrefCore open(Context context, int index, boolean isCommit) {
        SharedPreferences pref = PrefSet.getPref(context, index);
        if (pref == null) {
            return null;
        }
        return new PrefCore(pref.edit(), isCommit);
    }

    public void putInt(int value, String key) {
        editor.putInt(key, value);
    }

    public void putLong(long value, String key) {
        editor.putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void remove(String key) {
        editor.remove(key);
    }

    /**
     * Writes the batch: at once on this thread when opened with isCommit, otherwise in the
     * background.
     */
    public void apply() {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
