/*
 * Holds app-wide settings such as the measured status and navigation bar heights, list style, cast
 * options and bar layout strings as static fields. load fills them from the store PrefSet gives
 * for index 5, and save writes every field back through a PrefCore on the same index under the
 * same keys, so values changed in memory reach storage when save runs or a caller writes them
 * through getPrefCore.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings: measured bar heights, list style, cast, widgets and bar layouts.
 */
public class PrefMain {
    public static int statusHeight;
    public static int navHeight;
    public static boolean statusValid;
    public static boolean navValid;
    public static boolean statusFull;
    public static boolean naviFull;
    public static int naviMode;
    public static int titleHeight;
    public static int topMargin;
    public static int listType;
    /**
     * castEnabled and showAdsImage are stored as mCastOn and mShowAdsImage; load and save must
     * keep using those keys.
     */
    public static boolean castEnabled;
    public static boolean mCastLoop;
    public static int showAdsImage;
    public static boolean mBackTwice;
    public static boolean noticeLastPage = true;
    public static boolean mLastNotiTab = true;
    public static boolean mQuickGuide = true;
    public static String mWidgetBook;
    public static String mExtraPath;
    public static String mSavedPath;
    /**
     * headBarList is stored under the one-letter key D, which load and save both use; renaming the
     * key in one place would leave the stored value unread.
     */
    public static String headBarList;
    public static String addrIconList;
    public static String mainBarList;
    public static String searchBarList;
    public static String subBarList;

    /**
     * With no store every field keeps its value; otherwise each is replaced, with missing keys
     * giving the same defaults as the initializers (0, false, true or null).
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 5);
        if (pref == null) {
            return;
        }
        statusHeight = pref.getInt("statusHeight", 0);
        navHeight = pref.getInt("navHeight", 0);
        statusValid = pref.getBoolean("statusValid", false);
        navValid = pref.getBoolean("navValid", false);
        statusFull = pref.getBoolean("statusFull", false);
        naviFull = pref.getBoolean("naviFull", false);
        naviMode = pref.getInt("naviMode", 0);
        titleHeight = pref.getInt("titleHeight", 0);
        topMargin = pref.getInt("topMargin", 0);
        listType = pref.getInt("listType", 0);
        castEnabled = pref.getBoolean("mCastOn", false);
        mCastLoop = pref.getBoolean("mCastLoop", false);
        showAdsImage = pref.getInt("mShowAdsImage", 0);
        mBackTwice = pref.getBoolean("mBackTwice", false);
        noticeLastPage = pref.getBoolean("noticeLastPage", true);
        mLastNotiTab = pref.getBoolean("mLastNotiTab", true);
        mQuickGuide = pref.getBoolean("mQuickGuide", true);
        mWidgetBook = pref.getString("mWidgetBook", null);
        mExtraPath = pref.getString("mExtraPath", null);
        mSavedPath = pref.getString("mSavedPath", null);
        headBarList = pref.getString("D", null);
        addrIconList = pref.getString("addrIconList", null);
        mainBarList = pref.getString("mainBarList", null);
        searchBarList = pref.getString("searchBarList", null);
        subBarList = pref.getString("subBarList", null);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Index 5 is the one load reads, so writes made through this PrefCore are seen by the next
        // load.
        return PrefCore.open(context, 5, isCommit);
    }

    /**
     * Writes every stored field of this store.
     */
    public static void save(Context context) {
        // Opened without commit, so PrefCore.apply writes in the background and save returns
        // first; with no PrefCore nothing is stored and the fields keep their in-memory values.
        PrefCore core = getPrefCore(context, false);
        if (core == null) {
            return;
        }
        // putInt takes the value first and the key second, the reverse of putBoolean and
        // putString.
        core.putInt(statusHeight, "statusHeight");
        core.putInt(navHeight, "navHeight");
        core.putBoolean("statusValid", statusValid);
        core.putBoolean("navValid", navValid);
        core.putBoolean("statusFull", statusFull);
        core.putBoolean("naviFull", naviFull);
        core.putInt(naviMode, "naviMode");
        core.putInt(titleHeight, "titleHeight");
        core.putInt(topMargin, "topMargin");
        core.putInt(listType, "listType");
        core.putBoolean("mCastOn", castEnabled);
        core.putBoolean("mCastLoop", mCastLoop);
        core.putInt(showAdsImage, "mShowAdsImage");
        core.putBoolean("mBackTwice", mBackTwice);
        core.putBoolean("noticeLastPage", noticeLastPage);
        core.putBoolean("mLastNotiTab", mLastNotiTab);
        core.putBoolean("mQuickGuide", mQuickGuide);
        // A null path or list is passed to Editor.putString, which removes the key, so the next
        // load yields null.
        core.putString("mWidgetBook", mWidgetBook);
        core.putString("mExtraPath", mExtraPath);
        core.putString("mSavedPath", mSavedPath);
        core.putString("D", headBarList);
        core.putString("addrIconList", addrIconList);
        core.putString("mainBarList", mainBarList);
        core.putString("searchBarList", searchBarList);
        core.putString("subBarList", subBarList);
        // Ends the batch; none of the puts above reach the store before it.
        core.apply();
    }
}
