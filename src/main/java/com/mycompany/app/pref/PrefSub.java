/*
 * Loads the video player's subtitle settings from preference store 10 into static fields; the
 * defaults in load match the field initializers.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Subtitle settings of the video player.
 */
public class PrefSub {
    public static boolean mShowSub = true;
    public static boolean mUseAudio;
    public static boolean mGuideSub = true;
    public static int mTextSize = 20;
    public static int mTextColor = Color.WHITE;
    public static float mTextPos = 0.5f;

    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 10);
        if (pref == null) {
            return;
        }
        mShowSub = pref.getBoolean("mShowSub", true);
        mUseAudio = pref.getBoolean("mUseAudio", false);
        mGuideSub = pref.getBoolean("mGuideSub", true);
        mTextSize = pref.getInt("mTextSize", 20);
        mTextColor = pref.getInt("mTextColor", Color.WHITE);
        // mTextPos is a float and mTextColor a packed color int, so they must be stored with
        // putFloat and putInt, or these getters throw ClassCastException.
        mTextPos = pref.getFloat("mTextPos", 0.5f);
    }
}
