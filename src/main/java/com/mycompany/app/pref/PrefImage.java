/*
 * Holds the image viewer settings as static fields, filled by load from the store PrefSet gives
 * for index 3; writes go through the PrefCore that getPrefCore opens on that same index.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Image viewer settings.
 */
public class PrefImage {
    /**
     * reverse is stored under the key mReverse; the other fields use their own names as keys.
     */
    public static boolean reverse;
    public static int mRotate;
    public static int mBackColor = Color.BLACK;
    public static float mBackPos;
    public static boolean mAltPage;
    public static int mTapLeft;
    public static int mTapLeftLand;
    public static int mTapRight;
    public static int mTapRightLand;
    public static int leftTouch;
    public static int rightTouch;
    public static int viewModePort;
    public static int viewModeLand;
    public static int screenOn;
    public static boolean volumeKey;
    public static boolean showGuide = true;

    /**
     * Each stored value replaces its field, and a missing key gives the same value as the field's
     * initializer; with no store every field is left as it was.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 3);
        if (pref == null) {
            return;
        }
        reverse = pref.getBoolean("mReverse", false);
        mRotate = pref.getInt("mRotate", 0);
        mBackColor = pref.getInt("mBackColor", Color.BLACK);
        mBackPos = pref.getFloat("mBackPos", 0f);
        mAltPage = pref.getBoolean("mAltPage", false);
        mTapLeft = pref.getInt("mTapLeft", 0);
        mTapLeftLand = pref.getInt("mTapLeftLand", 0);
        mTapRight = pref.getInt("mTapRight", 0);
        mTapRightLand = pref.getInt("mTapRightLand", 0);
        leftTouch = pref.getInt("leftTouch", 0);
        rightTouch = pref.getInt("rightTouch", 0);
        viewModePort = pref.getInt("viewModePort", 0);
        viewModeLand = pref.getInt("viewModeLand", 0);
        screenOn = pref.getInt("screenOn", 0);
        volumeKey = pref.getBoolean("volumeKey", false);
        showGuide = pref.getBoolean("showGuide", true);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Index 3 must match load's index so that written keys are read back.
        return PrefCore.open(context, 3, isCommit);
    }
}
