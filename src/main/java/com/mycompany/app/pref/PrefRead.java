/*
 * Holds reader, text viewer and editor settings, together with guide and notice flags, as static
 * fields that load fills from the store PrefSet gives for index 8; writes go through getPrefCore
 * on the same index.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Reader, text viewer and editor settings, with the guides shown once.
 */
public class PrefRead {
    /**
     * The text size, scale and zoom default to 100 and the pen and eraser sizes to 10, in both the
     * initializers and load, so a missing key and a fresh start agree.
     */
    public static int mTextSize = 100;
    /**
     * Colours are packed ARGB ints; Color.BLACK is the default for text and pen in both places.
     */
    public static int mTextColor = Color.BLACK;
    public static float mTextPos;
    public static int mEraseSize = 10;
    public static int penSize = 10;
    public static int penColor = Color.BLACK;
    public static int penAlpha;
    public static int mScale = 100;
    public static int mTxtZoom = 100;
    public static boolean mUserFont;
    public static String mFontPath;
    public static boolean mFontBold;
    public static boolean readList;
    public static boolean mAutoSpeak;
    public static boolean mAutoTrans;
    public static boolean mTransRead;
    public static boolean mViewTrans;
    public static boolean autoLoad = true;
    public static boolean autoRead;
    public static boolean usePlayer;
    public static boolean areaOption;
    public static boolean mAddList;
    public static boolean filterAutoCheck;
    public static boolean showFloatingGroup = true;
    /**
     * isGuideShown, licenseGuide and sNotiPath are stored as mGuideFilter, mGuideLicense and
     * mNotiPath; load must keep those keys for stored values to be found.
     */
    public static boolean isGuideShown = true;
    public static boolean licenseGuide = true;
    /**
     * This mGuideDown is a field apart from PrefAlbum.mGuideDown, with the same key name but read
     * through index 8 where PrefAlbum reads index 0.
     */
    public static boolean mGuideDown = true;
    public static boolean mGuideGesture = true;
    public static boolean mGuideLayout = true;
    public static boolean mGuideMemo = true;
    public static boolean mGuidePinch = true;
    public static boolean mGuidePrev = true;
    public static boolean mGuideRead = true;
    public static boolean mGuideTts = true;
    public static boolean mGuideTxt = true;
    public static boolean mNotiAre2 = true;
    public static boolean mNotiArea = true;
    public static boolean mNotiRead = true;
    public static boolean sNotiPath = true;

    /**
     * With no store every field keeps its value; otherwise every field is replaced, a missing
     * String key giving null and the others their defaults.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 8);
        if (pref == null) {
            return;
        }
        mTextSize = pref.getInt("mTextSize", 100);
        mTextColor = pref.getInt("mTextColor", Color.BLACK);
        // mTextPos is read with getFloat, so it must be written with putFloat; a value stored
        // under this key with another type makes getFloat throw ClassCastException.
        mTextPos = pref.getFloat("mTextPos", 0f);
        mEraseSize = pref.getInt("mEraseSize", 10);
        penSize = pref.getInt("penSize", 10);
        penColor = pref.getInt("penColor", Color.BLACK);
        penAlpha = pref.getInt("penAlpha", 0);
        mScale = pref.getInt("mScale", 100);
        mTxtZoom = pref.getInt("mTxtZoom", 100);
        mUserFont = pref.getBoolean("mUserFont", false);
        mFontPath = pref.getString("mFontPath", null);
        mFontBold = pref.getBoolean("mFontBold", false);
        readList = pref.getBoolean("readList", false);
        mAutoSpeak = pref.getBoolean("mAutoSpeak", false);
        mAutoTrans = pref.getBoolean("mAutoTrans", false);
        mTransRead = pref.getBoolean("mTransRead", false);
        mViewTrans = pref.getBoolean("mViewTrans", false);
        autoLoad = pref.getBoolean("autoLoad", true);
        autoRead = pref.getBoolean("autoRead", false);
        usePlayer = pref.getBoolean("usePlayer", false);
        areaOption = pref.getBoolean("areaOption", false);
        mAddList = pref.getBoolean("mAddList", false);
        filterAutoCheck = pref.getBoolean("filterAutoCheck", false);
        showFloatingGroup = pref.getBoolean("showFloatingGroup", true);
        isGuideShown = pref.getBoolean("mGuideFilter", true);
        licenseGuide = pref.getBoolean("mGuideLicense", true);
        mGuideDown = pref.getBoolean("mGuideDown", true);
        mGuideGesture = pref.getBoolean("mGuideGesture", true);
        mGuideLayout = pref.getBoolean("mGuideLayout", true);
        mGuideMemo = pref.getBoolean("mGuideMemo", true);
        mGuidePinch = pref.getBoolean("mGuidePinch", true);
        mGuidePrev = pref.getBoolean("mGuidePrev", true);
        mGuideRead = pref.getBoolean("mGuideRead", true);
        mGuideTts = pref.getBoolean("mGuideTts", true);
        mGuideTxt = pref.getBoolean("mGuideTxt", true);
        mNotiAre2 = pref.getBoolean("mNotiAre2", true);
        mNotiArea = pref.getBoolean("mNotiArea", true);
        mNotiRead = pref.getBoolean("mNotiRead", true);
        sNotiPath = pref.getBoolean("mNotiPath", true);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Index 8 matches load's index, so keys written through this PrefCore are the ones load
        // reads.
        return PrefCore.open(context, 8, isCommit);
    }
}
