/*
 * Loads the read-aloud settings from preference store 12 into static fields, one key per field. An
 * absent key falls back to the field's initializer value, and without a context every field stays
 * unchanged. There is no save here.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Read-aloud settings.
 */
public class PrefTts {
    public static int ttsMode;
    public static boolean mTtsEnable;
    public static boolean mHandMode;
    public static boolean mHandNoti = true;
    public static boolean ttsPlaying;
    public static int ttsPosX;
    public static int ttsPosY;
    public static boolean mUseKeypad;
    public static boolean mSkipKeypad;
    public static float speechRate = 1.0f;
    public static float speechPitch = 1.0f;
    public static String mEngine;
    public static String mLangTag;
    public static boolean ttsClick;
    public static boolean mTtsAuto;
    public static boolean mCheckDoc;
    public static boolean mKeepTab;
    public static boolean mTextDetect;
    public static boolean hideOnKeyboard;
    public static boolean useTtsBar;
    public static boolean openNext;
    public static boolean compatMode;
    public static boolean ttsNewTab;
    public static boolean ttsKeepPage;
    public static boolean ttsActive;
    public static int mHandPercent = 70;
    public static int OFFSET_LTR;
    public static int OFFSET_RTL;

    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 12);
        if (pref == null) {
            return;
        }
        ttsMode = pref.getInt("ttsMode", 0);
        // The key is mTtsMode, not the field's name, and it is read as a boolean, so it is
        // separate from the int ttsMode above and from PrefWeb's mTtsMode, which lives in store
        // 14.
        mTtsEnable = pref.getBoolean("mTtsMode", false);
        mHandMode = pref.getBoolean("mHandMode", false);
        mHandNoti = pref.getBoolean("mHandNoti", true);
        ttsPlaying = pref.getBoolean("ttsPlaying", false);
        ttsPosX = pref.getInt("ttsPosX", 0);
        ttsPosY = pref.getInt("ttsPosY", 0);
        mUseKeypad = pref.getBoolean("mUseKeypad", false);
        mSkipKeypad = pref.getBoolean("mSkipKeypad", false);
        // Rate and pitch are floats that default to 1.0f, so they must be written with putFloat
        // under the same keys.
        speechRate = pref.getFloat("speechRate", 1.0f);
        speechPitch = pref.getFloat("speechPitch", 1.0f);
        // mEngine and mLangTag stay null when unset, so readers must handle null.
        mEngine = pref.getString("mEngine", null);
        mLangTag = pref.getString("mLangTag", null);
        ttsClick = pref.getBoolean("ttsClick", false);
        mTtsAuto = pref.getBoolean("mTtsAuto", false);
        mCheckDoc = pref.getBoolean("mCheckDoc", false);
        mKeepTab = pref.getBoolean("mKeepTab", false);
        mTextDetect = pref.getBoolean("mTextDetect", false);
        hideOnKeyboard = pref.getBoolean("hideOnKeyboard", false);
        useTtsBar = pref.getBoolean("useTtsBar", false);
        openNext = pref.getBoolean("openNext", false);
        compatMode = pref.getBoolean("compatMode", false);
        ttsNewTab = pref.getBoolean("ttsNewTab", false);
        ttsKeepPage = pref.getBoolean("ttsKeepPage", false);
        ttsActive = pref.getBoolean("ttsActive", false);
        // Stored under the one-letter key J with a default of 70, the same as the field
        // initializer; a rename of the field must keep this key.
        mHandPercent = pref.getInt("J", 70);
        OFFSET_LTR = pref.getInt("OFFSET_LTR", 0);
        OFFSET_RTL = pref.getInt("OFFSET_RTL", 0);
    }
}
