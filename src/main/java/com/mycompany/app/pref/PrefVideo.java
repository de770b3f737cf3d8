/*
 * Loads the video player's settings from preference store 13 into static fields. Each default in
 * load repeats the field's initializer, so a missing key and a never-loaded field read the same.
 * Without a context, load returns early and every field keeps its current value.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Video player settings.
 */
public class PrefVideo {
    public static boolean mLoop;
    public static int mRotate;
    public static int mRatio2;
    public static int mZoomMode;
    public static boolean mGuidePlayer = true;
    public static boolean guideIcon = true;
    public static boolean mNotiSet2 = true;
    public static boolean mNotiShow2 = true;
    public static boolean mAudioNoti;
    public static boolean fadeEnabled = true;
    public static int mBright = 50;
    public static boolean mBrightOn;
    public static boolean mDarkBar;
    public static boolean mShowStatus;
    public static boolean statusBar;
    public static boolean naviBar;
    public static boolean videoMode;
    public static int windowMode;
    public static int windowExtra;
    public static int landLeftArea;
    public static int landRightArea;
    public static int portLeftArea;
    public static int portRightArea;
    public static int leftTapAction;
    /**
     * The three tap zones start with distinct actions, left 0, right 1 and center 2, and load uses
     * the same defaults.
     */
    public static int rightTapAction = 1;
    public static int centerTapAction = 2;

    public static void load(Context context) {
        // Index 13 selects the PrefVideo file in PrefSet's name table.
        SharedPreferences pref = PrefSet.getPref(context, 13);
        if (pref == null) {
            return;
        }
        mLoop = pref.getBoolean("mLoop", false);
        mRotate = pref.getInt("mRotate", 0);
        // The keys mRatio2, mNotiSet2 and mNotiShow2 are read exactly as spelled; changing one
        // would make load ignore the value stored under the old key and fall back to the default.
        mRatio2 = pref.getInt("mRatio2", 0);
        mZoomMode = pref.getInt("mZoomMode", 0);
        // The guide and notification flags default to true, so absent keys turn them on.
        mGuidePlayer = pref.getBoolean("mGuidePlayer", true);
        guideIcon = pref.getBoolean("guideIcon", true);
        mNotiSet2 = pref.getBoolean("mNotiSet2", true);
        mNotiShow2 = pref.getBoolean("mNotiShow2", true);
        mAudioNoti = pref.getBoolean("mAudioNoti", false);
        fadeEnabled = pref.getBoolean("fadeEnabled", true);
        mBright = pref.getInt("mBright", 50);
        mBrightOn = pref.getBoolean("mBrightOn", false);
        mDarkBar = pref.getBoolean("mDarkBar", false);
        mShowStatus = pref.getBoolean("mShowStatus", false);
        statusBar = pref.getBoolean("statusBar", false);
        naviBar = pref.getBoolean("naviBar", false);
        videoMode = pref.getBoolean("videoMode", false);
        windowMode = pref.getInt("windowMode", 0);
        windowExtra = pref.getInt("windowExtra", 0);
        landLeftArea = pref.getInt("landLeftArea", 0);
        landRightArea = pref.getInt("landRightArea", 0);
        portLeftArea = pref.getInt("portLeftArea", 0);
        portRightArea = pref.getInt("portRightArea", 0);
        leftTapAction = pref.getInt("leftTapAction", 0);
        rightTapAction = pref.getInt("rightTapAction", 1);
        centerTapAction = pref.getInt("centerTapAction", 2);
    }
}
