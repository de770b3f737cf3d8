package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Secret mode and the current tab of the normal and the secret tab list. mSavedNormal and
 * mSavedSecret hold the indexes last written, so a save writes an index only when it changed.
 */
public class PrefSync {
    public static boolean secretMode;
    public static boolean syncEnabled;
    public static int mNormalIndex;
    public static int mSecretIndex;
    public static int mSavedNormal;
    public static int mSavedSecret;
    // Tab counts, unlocked and syncRunning are runtime state and are not stored.
    public static int mNormalCount;
    public static int mSecretCount;
    public static boolean unlocked;
    public static boolean syncRunning;
    public static boolean mSplash = true;
    public static boolean noGuide;
    public static boolean castLocked;
    public static boolean darkTheme;
    public static int syncItem;

    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 11);
        if (pref == null) {
            return;
        }
        secretMode = pref.getBoolean("mSecretMode", false);
        syncEnabled = pref.getBoolean("syncEnabled", false);
        mNormalIndex = pref.getInt("mNormalIndex", 0);
        mSecretIndex = pref.getInt("mSecretIndex", 0);
        mSavedNormal = pref.getInt("mNormalIndex", 0);
        mSavedSecret = pref.getInt("mSecretIndex", 0);
        mSplash = pref.getBoolean("mSplash", true);
        noGuide = pref.getBoolean("noGuide", false);
        castLocked = pref.getBoolean("castLocked", false);
        darkTheme = pref.getBoolean("darkTheme", false);
        syncItem = pref.getInt("syncItem", 0);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        return PrefCore.open(context, 11, isCommit);
    }

    /**
     * Writes secret mode and the splash flag, and each tab index that changed since the last
     * write.
     */
    public static void save(Context context) {
        PrefCore core = getPrefCore(context, false);
        if (core == null) {
            return;
        }
        if (mSavedNormal != mNormalIndex) {
            mSavedNormal = mNormalIndex;
            core.putInt(mSavedNormal, "mNormalIndex");
        }
        if (mSavedSecret != mSecretIndex) {
            mSavedSecret = mSecretIndex;
            core.putInt(mSavedSecret, "mSecretIndex");
        }
        core.putBoolean("mSecretMode", secretMode);
        core.putBoolean("mSplash", mSplash);
        core.apply();
    }
}
