/*
 * Loads the web screen's tab, download, gesture, touch-zone, zoom and font settings from
 * preference store 15 into static fields. Some defaults are not constants: the left and right edge
 * gestures depend on the running Android version, and the eight touch-zone sizes come from MainApp
 * fields read at load time. There is no save here; getPrefCore hands callers a batch writer for
 * the same store.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import com.mycompany.app.main.MainApp;

/**
 * Tabs, gestures, touch zones, zoom and fonts of the web screen.
 */
public class PrefZone {
    public static boolean hideImage;
    public static int mTextZoom = 100;
    public static boolean mPopNoti = true;
    public static boolean mUserFont;
    public static String mFontPath;
    public static boolean mFontBold;
    public static int mTabListType;
    public static boolean mTabMiniMode;
    public static boolean mSwipeDelete;
    public static boolean mTabUndelete = true;
    public static boolean mShowDownDone = true;
    public static boolean downNotice = true;
    public static boolean downResultDialog = true;
    public static boolean quietDown;
    /**
     * downRetry starts at 3, the same default load uses.
     */
    public static int downRetry = 3;
    public static boolean mShowTrans = true;
    public static boolean showTransTip = true;
    public static int mTransLogoPos;
    public static int mShowUpPos;
    public static int mScrollPos;
    public static int upButtonMode;
    public static int notiType;
    public static int headerType;
    public static boolean spanFlag;
    public static boolean dragSelect;
    public static boolean lockPager;
    public static int mFlingAxis;
    public static boolean fixedEnabled;
    public static int fixedType;
    public static boolean mHomeButton;
    /**
     * mGridTab starts true, and load keeps true for an absent key.
     */
    public static boolean mGridTab = true;
    public static boolean filterEnabled;
    public static boolean useZone;
    public static int zoneMode;
    public static boolean mZoneDone;
    public static String firstItemList;
    public static String firstItemState;
    public static String secondItemList;
    public static String secondItemState;
    public static int settingValue;
    /**
     * compactPip and compactSlow default to true, and compactPos and menuPos to 0, both here and
     * in load.
     */
    public static boolean compactPip = true;
    public static boolean compactSlow = true;
    public static int compactPos;
    public static int menuPos;
    public static boolean showPip = true;
    public static boolean showFull = true;
    public static boolean showDown = true;
    public static int leftEdgeWidth;
    public static int rightEdgeWidth;
    public static int leftGesture;
    public static int rightGesture;
    public static int otherGesture;
    /**
     * Gesture defaults are top and bottom 1, center 2 and the rest 0; load repeats these except
     * for left and right, whose load default depends on the Android version.
     */
    public static int mGesTop = 1;
    public static int mGesBot = 1;
    public static int mGesLeft;
    public static int mGesRight;
    public static int mGesCenter = 2;
    public static int mGesUpLt;
    public static int mGesUpRt;
    public static int mGesDnLt;
    public static int mGesDnRt;
    /**
     * The eight area fields start at 0 here, while load defaults them to MainApp sizes, so they
     * read 0 until load has run, even on a fresh install.
     */
    public static int mPortAreaTop;
    public static int mPortAreaBot;
    public static int mPortAreaLeft;
    public static int mPortAreaRight;
    public static int mLandAreaTop;
    public static int mLandAreaBot;
    public static int mLandAreaLeft;
    public static int mLandAreaRight;

    /**
     * Without a context it returns before touching any field, so the area fields stay 0 and the
     * gestures keep their initializers.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 15);
        if (pref == null) {
            return;
        }
        // The key is mHideImage while the field is hideImage; keep the key when renaming.
        hideImage = pref.getBoolean("mHideImage", false);
        mTextZoom = pref.getInt("mTextZoom", 100);
        mPopNoti = pref.getBoolean("mPopNoti", true);
        mUserFont = pref.getBoolean("mUserFont", false);
        mFontPath = pref.getString("mFontPath", null);
        mFontBold = pref.getBoolean("mFontBold", false);
        mTabListType = pref.getInt("mTabListType", 0);
        mTabMiniMode = pref.getBoolean("mTabMiniMode", false);
        mSwipeDelete = pref.getBoolean("mSwipeDelete", false);
        mTabUndelete = pref.getBoolean("mTabUndelete", true);
        mShowDownDone = pref.getBoolean("mShowDownDone", true);
        downNotice = pref.getBoolean("downNotice", true);
        downResultDialog = pref.getBoolean("downResultDialog", true);
        quietDown = pref.getBoolean("quietDown", false);
        downRetry = pref.getInt("downRetry", 3);
        mShowTrans = pref.getBoolean("mShowTrans", true);
        showTransTip = pref.getBoolean("showTransTip", true);
        mTransLogoPos = pref.getInt("mTransLogoPos", 0);
        mShowUpPos = pref.getInt("mShowUpPos", 0);
        mScrollPos = pref.getInt("mScrollPos", 0);
        upButtonMode = pref.getInt("upButtonMode", 0);
        notiType = pref.getInt("notiType", 0);
        headerType = pref.getInt("headerType", 0);
        spanFlag = pref.getBoolean("spanFlag", false);
        dragSelect = pref.getBoolean("dragSelect", false);
        lockPager = pref.getBoolean("lockPager", false);
        mFlingAxis = pref.getInt("mFlingAxis", 0);
        fixedEnabled = pref.getBoolean("fixedEnabled", false);
        fixedType = pref.getInt("fixedType", 0);
        mHomeButton = pref.getBoolean("mHomeButton", false);
        mGridTab = pref.getBoolean("mGridTab", true);
        filterEnabled = pref.getBoolean("filterEnabled", false);
        useZone = pref.getBoolean("useZone", false);
        zoneMode = pref.getInt("zoneMode", 0);
        mZoneDone = pref.getBoolean("mZoneDone", false);
        // The item lists and states are strings that stay null when unset.
        firstItemList = pref.getString("firstItemList", null);
        firstItemState = pref.getString("firstItemState", null);
        secondItemList = pref.getString("secondItemList", null);
        secondItemState = pref.getString("secondItemState", null);
        settingValue = pref.getInt("settingValue", 0);
        compactPip = pref.getBoolean("compactPip", true);
        compactSlow = pref.getBoolean("compactSlow", true);
        compactPos = pref.getInt("compactPos", 0);
        menuPos = pref.getInt("menuPos", 0);
        showPip = pref.getBoolean("showPip", true);
        showFull = pref.getBoolean("showFull", true);
        showDown = pref.getBoolean("showDown", true);
        leftEdgeWidth = pref.getInt("leftEdgeWidth", 0);
        rightEdgeWidth = pref.getInt("rightEdgeWidth", 0);
        leftGesture = pref.getInt("leftGesture", 0);
        rightGesture = pref.getInt("rightGesture", 0);
        otherGesture = pref.getInt("otherGesture", 0);
        mGesTop = pref.getInt("mGesTop", 1);
        mGesBot = pref.getInt("mGesBot", 1);
        // On Android 10 (API 29, Q) and newer an absent key gives 2, and on older versions 0. For
        // example, a fresh install on API 28 loads mGesLeft as 0, matching the initializer, but on
        // API 30 it becomes 2.
        mGesLeft = pref.getInt("mGesLeft", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 2 : 0);
        mGesRight = pref.getInt("mGesRight", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 2 : 0);
        mGesCenter = pref.getInt("mGesCenter", 2);
        // The corner gesture keys end in 3 and differ from the field names; load ignores values
        // stored under any other key.
        mGesUpLt = pref.getInt("mGesUpLt3", 0);
        mGesUpRt = pref.getInt("mGesUpRt3", 0);
        mGesDnLt = pref.getInt("mGesDnLt3", 0);
        mGesDnRt = pref.getInt("mGesDnRt3", 0);
        // MainApp.areaTopBotDef and the side defaults are read each time load runs, so they must
        // hold their final values before load is called. A later change to them does not reach
        // fields that are already loaded.
        mPortAreaTop = pref.getInt("mPortAreaTop", MainApp.areaTopBotDef);
        mPortAreaBot = pref.getInt("mPortAreaBot", MainApp.areaTopBotDef);
        mPortAreaLeft = pref.getInt("mPortAreaLeft", MainApp.areaPortSideDef);
        mPortAreaRight = pref.getInt("mPortAreaRight", MainApp.areaPortSideDef);
        mLandAreaTop = pref.getInt("mLandAreaTop", MainApp.areaTopBotDef);
        mLandAreaBot = pref.getInt("mLandAreaBot", MainApp.areaTopBotDef);
        // Landscape sides use areaLandSideDef and portrait sides areaPortSideDef, while top and
        // bottom share areaTopBotDef in both orientations.
        mLandAreaLeft = pref.getInt("mLandAreaLeft", MainApp.areaLandSideDef);
        mLandAreaRight = pref.getInt("mLandAreaRight", MainApp.areaLandSideDef);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Index 15 matches the store that load reads.
        return PrefCore.open(context, 15, isCommit);
    }
}
