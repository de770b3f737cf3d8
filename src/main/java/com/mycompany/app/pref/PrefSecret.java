/*
 * Holds the lock and secret-mode settings in static fields backed by preference store 9, so every
 * caller shares one copy. load copies each stored key into its field and keeps the current values
 * when there is no context. save writes all of them back in one batch, while the four lock savers
 * write only one type and PIN pair. A field changed in memory but never saved is overwritten from
 * the store by the next load.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Locks and secret mode. A lock type of 0 means no lock; 2 is a PIN.
 */
public class PrefSecret {
    public static int lockType;
    public static String lockValue;
    public static boolean lockEnabled = true;
    public static boolean lockSetting;
    public static int passLockType;
    public static int firstLockType;
    public static String firstLockPin;
    public static int secondLockType;
    public static String secondLockPin;
    public static int thirdLockType;
    public static String thirdLockPin;
    public static int mLockReset;
    public static boolean mLockSkip;
    public static boolean mInitQuick = true;
    public static boolean mSecretKeep;
    public static boolean onlySecret;
    // Start of secret mode, 0 if unset; secret history and downloads count from it.
    public static long secretTime;

    /**
     * Missing keys fall back to the same values the field initializers use, so a fresh install
     * loads lockEnabled and mInitQuick as true and everything else as zero, false or null.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 9);
        if (pref == null) {
            return;
        }
        lockType = pref.getInt("lockType", 0);
        lockValue = pref.getString("lockValue", null);
        lockEnabled = pref.getBoolean("lockEnabled", true);
        lockSetting = pref.getBoolean("lockSetting", false);
        passLockType = pref.getInt("passLockType", 0);
        firstLockType = pref.getInt("firstLockType", 0);
        firstLockPin = pref.getString("firstLockPin", null);
        secondLockType = pref.getInt("secondLockType", 0);
        secondLockPin = pref.getString("secondLockPin", null);
        thirdLockType = pref.getInt("thirdLockType", 0);
        thirdLockPin = pref.getString("thirdLockPin", null);
        // The key carries a 3 that the field name lacks; keep the key as it is when renaming the
        // field, or the stored value stops loading.
        mLockReset = pref.getInt("mLockReset3", 0);
        mLockSkip = pref.getBoolean("mLockSkip", false);
        mInitQuick = pref.getBoolean("mInitQuick", true);
        mSecretKeep = pref.getBoolean("mSecretKeep", false);
        onlySecret = pref.getBoolean("onlySecret", false);
        secretTime = pref.getLong("secretTime", 0);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Index 9 must match the one load reads, or saves land in a different file than loads
        // read.
        return PrefCore.open(context, 9, isCommit);
    }

    /**
     * Writes every stored field of this store.
     */
    public static void save(Context context) {
        PrefCore core = getPrefCore(context, false);
        if (core == null) {
            return;
        }
        // PrefCore's putInt and putLong take the value before the key, while putString and
        // putBoolean take the key first.
        core.putInt(lockType, "lockType");
        core.putString("lockValue", lockValue);
        core.putBoolean("lockEnabled", lockEnabled);
        core.putBoolean("lockSetting", lockSetting);
        core.putInt(passLockType, "passLockType");
        core.putInt(firstLockType, "firstLockType");
        core.putString("firstLockPin", firstLockPin);
        core.putInt(secondLockType, "secondLockType");
        core.putString("secondLockPin", secondLockPin);
        core.putInt(thirdLockType, "thirdLockType");
        core.putString("thirdLockPin", thirdLockPin);
        core.putInt(mLockReset, "mLockReset3");
        core.putBoolean("mLockSkip", mLockSkip);
        core.putBoolean("mInitQuick", mInitQuick);
        core.putBoolean("mSecretKeep", mSecretKeep);
        core.putBoolean("onlySecret", onlySecret);
        core.putLong(secretTime, "secretTime");
        core.apply();
    }

    public static void saveMainLock(Context context) {
        saveLock(context, "lockType", lockType, "lockValue", lockValue);
    }

    public static void saveFirstLock(Context context) {
        saveLock(context, "firstLockType", firstLockType, "firstLockPin", firstLockPin);
    }

    public static void saveSecondLock(Context context) {
        saveLock(context, "secondLockType", secondLockType, "secondLockPin", secondLockPin);
    }

    public static void saveThirdLock(Context context) {
        saveLock(context, "thirdLockType", thirdLockType, "thirdLockPin", thirdLockPin);
    }

    /**
     * Shared by the four lock savers: it writes one lock's type and PIN under the given keys in a
     * single batch and leaves every other key untouched, and it does nothing without a context.
     * For example, saveFirstLock writes firstLockType and firstLockPin only.
     */
    private static void saveLock(Context context, String typeKey, int type, String pinKey,
                                 String pin) {
        PrefCore core = getPrefCore(context, false);
        if (core == null) {
            return;
        }
        core.putInt(type, typeKey);
        core.putString(pinKey, pin);
        core.apply();
    }
}
