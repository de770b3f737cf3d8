/*
 * Holds the PDF and page viewer settings, system bar options, brightness and script settings as
 * static fields that load fills from the store PrefSet gives for index 7; writes go through a
 * PrefCore opened by getPrefCore on the same index.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import com.mycompany.app.main.MainApp;

/**
 * Settings of the PDF and page viewers, the system bars and user scripts.
 */
public class PrefPdf {
    public static boolean mGuideCrop = true;
    /**
     * mTopHeight, mBotHeight and barHeight start at 0 and take MainApp.defBarHeight only when load
     * runs with no stored key, so code reading them before load sees 0.
     */
    public static int mTopHeight;
    public static int mBotHeight;
    public static int barHeight;
    public static boolean bottomBarMode;
    public static boolean hideStatus;
    public static boolean hideNavi;
    public static boolean statusStyle;
    public static boolean naviStyle;
    public static boolean barStyle;
    public static boolean useBarColor;
    public static boolean pdfTheme;
    public static int pdfColor;
    public static boolean keepOn;
    public static boolean screenBright;
    public static int screenOnMode;
    public static boolean mBrightAuto = true;
    /**
     * mBright defaults to 50 and mScriptDays to 7, both here and in load, so a missing key keeps
     * the same value as a fresh start.
     */
    public static int mBright = 50;
    public static int linkMode;
    public static boolean pdfMode;
    public static boolean mScriptAuto;
    public static int mScriptDays = 7;
    /**
     * mScriptTime is the only long here and is read with getLong; writes must use
     * PrefCore.putLong, which takes the value first.
     */
    public static long mScriptTime;
    public static boolean mVideoIcon2 = true;
    public static boolean mShowPlay = true;
    public static boolean fadeAllowed = true;
    public static boolean mShowFrame;
    public static boolean autoCrop;
    public static boolean highQuality;
    public static boolean userScript = true;
    public static boolean sslCancel;

    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 7);
        // With no store every field keeps its current value.
        if (pref == null) {
            return;
        }
        mGuideCrop = pref.getBoolean("mGuideCrop", true);
        // The default is read from MainApp.defBarHeight at the moment load runs, so a later change
        // to it does not reach these fields until load runs again.
        mTopHeight = pref.getInt("mTopHeight", MainApp.defBarHeight);
        mBotHeight = pref.getInt("mBotHeight", MainApp.defBarHeight);
        barHeight = pref.getInt("barHeight", MainApp.defBarHeight);
        bottomBarMode = pref.getBoolean("bottomBarMode", false);
        hideStatus = pref.getBoolean("hideStatus", false);
        hideNavi = pref.getBoolean("hideNavi", false);
        statusStyle = pref.getBoolean("statusStyle", false);
        naviStyle = pref.getBoolean("naviStyle", false);
        barStyle = pref.getBoolean("barStyle", false);
        useBarColor = pref.getBoolean("useBarColor", false);
        pdfTheme = pref.getBoolean("pdfTheme", false);
        pdfColor = pref.getInt("pdfColor", 0);
        keepOn = pref.getBoolean("keepOn", false);
        screenBright = pref.getBoolean("screenBright", false);
        screenOnMode = pref.getInt("screenOnMode", 0);
        mBrightAuto = pref.getBoolean("mBrightAuto", true);
        mBright = pref.getInt("mBright", 50);
        linkMode = pref.getInt("linkMode", 0);
        pdfMode = pref.getBoolean("pdfMode", false);
        mScriptAuto = pref.getBoolean("mScriptAuto", false);
        mScriptDays = pref.getInt("mScriptDays", 7);
        mScriptTime = pref.getLong("mScriptTime", 0);
        mVideoIcon2 = pref.getBoolean("mVideoIcon2", true);
        mShowPlay = pref.getBoolean("mShowPlay", true);
        fadeAllowed = pref.getBoolean("fadeAllowed", true);
        mShowFrame = pref.getBoolean("mShowFrame", false);
        autoCrop = pref.getBoolean("autoCrop", false);
        highQuality = pref.getBoolean("highQuality", false);
        userScript = pref.getBoolean("userScript", true);
        sslCancel = pref.getBoolean("sslCancel", false);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Index 7 must stay the one load uses so that written keys are read back.
        return PrefCore.open(context, 7, isCommit);
    }
}
