/*
 * Keeps the web screen's settings in static fields backed by preference store 14. load copies
 * every key into its field. reset empties the store and reloads, so each field returns to its
 * default. The two setters update a field in memory and then store that one key through PrefSet.
 * Because reset ends in load, any field changed in memory but not stored also returns to its
 * default.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Web screen settings: system bars, theme, full screen, gestures, clearing data, search
 * suggestions, tabs and history.
 */
public class PrefWeb {
    public static boolean fullStatus;
    public static boolean fullNavi;
    public static boolean fullTop;
    public static boolean fullBottom;
    public static boolean themeSys = true;
    public static int themeUi;
    public static int themeWeb;
    public static int darkLevel;
    public static int darkMode;
    public static boolean blockAds = true;
    public static int clearFlags;
    public static int mDataDelete2;
    public static int mHeadIndex;
    public static int mHeadColor;
    public static int mHeadTextColor;
    public static int mCookieType;
    public static int mThirdType;
    public static int searchType;
    public static int searchFlags;
    /**
     * The initializer -1 matches the default load passes for mHistoryTime, so an unloaded field
     * and an absent key agree.
     */
    public static int historyDays = -1;
    public static boolean saveHistory = true;
    public static String mHomePage3;
    public static String mStartPage;
    public static boolean desktopAll;
    public static int tabBarPos;
    public static boolean tabBarMode;
    public static int tabMode;
    public static boolean mTabMulti;
    public static boolean mTabRestore = true;
    public static int tabSaveFlags;
    public static boolean keepBackItem = true;
    public static boolean restorePos = true;
    public static boolean mKeepScroll = true;
    public static boolean restoreScroll = true;
    public static boolean applyOnLoad;
    public static boolean areaMenu = true;
    public static boolean autoLoad = true;
    public static int backMode;
    public static int backValue;
    public static int barMode;
    public static int clipMode;
    public static int swipeUpAction;
    public static int swipeDownAction;
    public static int mViewMode;
    public static boolean webMode;
    public static boolean webOption;
    public static int mTtsMode;
    public static float ttsRate = 1.0f;
    public static float ttsPitch = 1.0f;
    public static int sTextMode;
    public static int sTextSize = 100;
    public static boolean layoutEnabled = true;
    public static boolean keepSystemBar;
    public static boolean showNavi = true;
    public static boolean siteSetting = true;
    public static boolean syncBackUrl;
    public static boolean useAutoMenu = true;
    public static boolean useScript = true;
    public static boolean pageCheck;
    public static int popupMode;
    public static boolean mLongTextSel;
    public static boolean mStartCheck;
    public static boolean mUpdateWeb;
    public static int mode;
    public static boolean mBackImage;
    public static boolean mNotiAsked;

    /**
     * Without a context it returns before touching any field. Several keys differ from their field
     * names, for example mExitDelete2 for clearFlags, mHistoryTime for historyDays, mTabBar2 for
     * tabBarPos and mThemeSys for themeSys. A rename must keep the key, or the stored value is
     * ignored and the default loads.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 14);
        if (pref == null) {
            return;
        }
        fullStatus = pref.getBoolean("fullStatus", false);
        fullNavi = pref.getBoolean("fullNavi", false);
        fullTop = pref.getBoolean("fullTop", false);
        fullBottom = pref.getBoolean("fullBottom", false);
        themeSys = pref.getBoolean("mThemeSys", true);
        themeUi = pref.getInt("mThemeUi", 0);
        themeWeb = pref.getInt("mThemeWeb", 0);
        darkLevel = pref.getInt("darkLevel", 0);
        darkMode = pref.getInt("darkMode", 0);
        blockAds = pref.getBoolean("blockAds", true);
        clearFlags = pref.getInt("mExitDelete2", 0);
        mDataDelete2 = pref.getInt("mDataDelete2", 0);
        mHeadIndex = pref.getInt("mHeadIndex", 0);
        // The head colors are stored under the one-letter keys Q and R and default to 0.
        mHeadColor = pref.getInt("Q", 0);
        mHeadTextColor = pref.getInt("R", 0);
        mCookieType = pref.getInt("mCookieType", 0);
        mThirdType = pref.getInt("mThirdType", 0);
        searchType = pref.getInt("searchType", 0);
        searchFlags = pref.getInt("searchFlags", 0);
        historyDays = pref.getInt("mHistoryTime", -1);
        saveHistory = pref.getBoolean("saveHistory", true);
        mHomePage3 = pref.getString("mHomePage3", null);
        mStartPage = pref.getString("mStartPage", null);
        desktopAll = pref.getBoolean("desktopAll", false);
        tabBarPos = pref.getInt("mTabBar2", 0);
        tabBarMode = pref.getBoolean("tabBarMode", false);
        tabMode = pref.getInt("tabMode", 0);
        mTabMulti = pref.getBoolean("mTabMulti", false);
        mTabRestore = pref.getBoolean("mTabRestore", true);
        tabSaveFlags = pref.getInt("tabSaveFlags", 0);
        keepBackItem = pref.getBoolean("keepBackItem", true);
        restorePos = pref.getBoolean("restorePos", true);
        mKeepScroll = pref.getBoolean("mKeepScroll", true);
        restoreScroll = pref.getBoolean("restoreScroll", true);
        applyOnLoad = pref.getBoolean("applyOnLoad", false);
        areaMenu = pref.getBoolean("areaMenu", true);
        autoLoad = pref.getBoolean("autoLoad", true);
        backMode = pref.getInt("backMode", 0);
        backValue = pref.getInt("backValue", 0);
        barMode = pref.getInt("barMode", 0);
        clipMode = pref.getInt("clipMode", 0);
        swipeUpAction = pref.getInt("swipeUpAction", 0);
        swipeDownAction = pref.getInt("swipeDownAction", 0);
        mViewMode = pref.getInt("mViewMode", 0);
        webMode = pref.getBoolean("webMode", false);
        webOption = pref.getBoolean("webOption", false);
        // Store 14's mTtsMode is an int, distinct from the boolean read under the same key name in
        // read-aloud store 12, since each store is its own file.
        mTtsMode = pref.getInt("mTtsMode", 0);
        // ttsRate and ttsPitch are separate from PrefTts's speechRate and speechPitch and default
        // to 1.0f.
        ttsRate = pref.getFloat("ttsRate", 1.0f);
        ttsPitch = pref.getFloat("ttsPitch", 1.0f);
        sTextMode = pref.getInt("sTextMode", 0);
        sTextSize = pref.getInt("sTextSize", 100);
        layoutEnabled = pref.getBoolean("layoutEnabled", true);
        keepSystemBar = pref.getBoolean("keepSystemBar", false);
        showNavi = pref.getBoolean("showNavi", true);
        siteSetting = pref.getBoolean("siteSetting", true);
        syncBackUrl = pref.getBoolean("syncBackUrl", false);
        useAutoMenu = pref.getBoolean("useAutoMenu", true);
        useScript = pref.getBoolean("useScript", true);
        pageCheck = pref.getBoolean("pageCheck", false);
        popupMode = pref.getInt("popupMode", 0);
        mLongTextSel = pref.getBoolean("mLongTextSel", false);
        mStartCheck = pref.getBoolean("mStartCheck", false);
        mUpdateWeb = pref.getBoolean("mUpdateWeb", false);
        mode = pref.getInt("mode", 0);
        mBackImage = pref.getBoolean("mBackImage", false);
        mNotiAsked = pref.getBoolean("mNotiAsked", false);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Uses index 14, the same store that load and reset read.
        return PrefCore.open(context, 14, isCommit);
    }

    /**
     * Clears every stored web setting and loads the defaults again.
     */
    public static void reset(Context context, boolean isCommit) {
        // With no context it returns early and leaves both the store and the fields as they are.
        SharedPreferences pref = PrefSet.getPref(context, 14);
        if (pref == null) {
            return;
        }
        // clear drops every key in the store, including mBackImage and mNotiAsked that the setters
        // below write, so after reset those read back false.
        SharedPreferences.Editor editor = pref.edit().clear();
        // commit writes to disk before returning, and its result is ignored; apply writes in the
        // background. Either way the in-memory preferences are cleared at once, so the load below
        // sees an empty store and restores defaults such as historyDays -1 and blockAds true.
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
        load(context);
    }

    public static void setBackImage(Context context, boolean isBackImage) {
        // The field is set before the store is written, so with a null context the in-memory value
        // changes but nothing is stored, and the next load brings back the old value.
        mBackImage = isBackImage;
        PrefSet.setBoolean(14, context, "mBackImage", isBackImage);
    }

    /**
     * Records whether the notification permission was asked for.
     */
    public static void setNotiAsked(Context context, boolean isAsked) {
        // Same order as setBackImage: the field always changes, but the stored key changes only
        // when a context is given.
        mNotiAsked = isAsked;
        PrefSet.setBoolean(14, context, "mNotiAsked", isAsked);
    }
}
