/*
 * Holds the album, image list, OCR, translation and download app settings as static fields that
 * the rest of the app reads directly. load copies each field from the store PrefSet gives for
 * index 0, and save writes every field back through a PrefCore opened on that same index under the
 * same key, so a save followed by a load returns the saved values. Fields keep their initializers
 * until load runs, and each initializer equals the default load passes for that key, so a missing
 * key and a fresh start give the same value.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Albums, image lists, OCR, translation and download apps.
 */
public class PrefAlbum {
    /**
     * Each field below is loaded and saved under a key; most keys are the field's own name, but
     * adguardAdd, filterAdd and transMode use mAdguardAdd2, mFilterAdd4 and mTransMode2, and a key
     * must stay the same in load and save or stored values are no longer found.
     */
    public static boolean mBlockGes;
    public static String adguardAdd;
    public static String filterAdd;
    /**
     * mFilterNoti2 and the other fields initialized to true also default to true in load, so they
     * start enabled until a false value has been stored.
     */
    public static boolean mFilterNoti2 = true;
    public static String albumName;
    public static String albumPath;
    public static String bookPath;
    public static String secretBookPath;
    public static String mDownPackage;
    public static String mDownClass;
    public static String mVideoPackage;
    public static String mVideoClass;
    /**
     * The default 126 appears both here and in load; changing one without the other makes a fresh
     * start and a missing key disagree.
     */
    public static int imageType = 126;
    public static boolean askSave = true;
    public static boolean useConfirm = true;
    public static boolean mGuideDown = true;
    public static boolean mGuideTab = true;
    public static boolean mMoreNoti = true;
    public static boolean mNotiBook = true;
    public static boolean mNotiIcon = true;
    public static boolean showNoti = true;
    public static boolean mSlideAnim = true;
    public static boolean hideQuick;
    public static boolean keepBack;
    public static boolean gestureAll;
    public static String defaultUrl;
    public static int mAlbumMode;
    public static int mode;
    public static int typeFilter;
    /**
     * mOcrBack, mOcrLang and ocrTextSize are copied into an OcrDetector by its applySetting, so a
     * change here reaches a detector only when applySetting runs again.
     */
    public static int mOcrBack;
    public static int mOcrLang = 5;
    public static int ocrColor = 2;
    public static int ocrTextSize = 100;
    public static boolean mOcrNoti = true;
    public static boolean mOcrLangGuide = true;
    public static boolean ocrGuide = true;
    public static boolean mOcrReload = true;
    public static boolean ocrConfirm = true;
    public static boolean mResizeNotice = true;
    public static boolean ocrAuto;
    public static boolean transAuto;
    public static String mTransCode;
    public static boolean mTransFloat;
    public static boolean mTransNoti = true;
    public static String transLang;
    public static String transLangSub;
    public static String sourceLang;
    public static int transMode;
    public static int mTransType;

    /**
     * Overwrites all 49 fields from the stored values; a String field whose key is absent becomes
     * null.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 0);
        // Without a store the fields keep whatever they held, either their initializers or values
        // set since.
        if (pref == null) {
            return;
        }
        mBlockGes = pref.getBoolean("mBlockGes", false);
        adguardAdd = pref.getString("mAdguardAdd2", null);
        filterAdd = pref.getString("mFilterAdd4", null);
        mFilterNoti2 = pref.getBoolean("mFilterNoti2", true);
        albumName = pref.getString("albumName", null);
        albumPath = pref.getString("albumPath", null);
        bookPath = pref.getString("bookPath", null);
        secretBookPath = pref.getString("secretBookPath", null);
        mDownPackage = pref.getString("mDownPackage", null);
        mDownClass = pref.getString("mDownClass", null);
        mVideoPackage = pref.getString("mVideoPackage", null);
        mVideoClass = pref.getString("mVideoClass", null);
        imageType = pref.getInt("imageType", 126);
        askSave = pref.getBoolean("askSave", true);
        useConfirm = pref.getBoolean("useConfirm", true);
        mGuideDown = pref.getBoolean("mGuideDown", true);
        mGuideTab = pref.getBoolean("mGuideTab", true);
        mMoreNoti = pref.getBoolean("mMoreNoti", true);
        mNotiBook = pref.getBoolean("mNotiBook", true);
        mNotiIcon = pref.getBoolean("mNotiIcon", true);
        showNoti = pref.getBoolean("showNoti", true);
        mSlideAnim = pref.getBoolean("mSlideAnim", true);
        hideQuick = pref.getBoolean("hideQuick", false);
        keepBack = pref.getBoolean("keepBack", false);
        gestureAll = pref.getBoolean("gestureAll", false);
        defaultUrl = pref.getString("defaultUrl", null);
        mAlbumMode = pref.getInt("mAlbumMode", 0);
        mode = pref.getInt("mode", 0);
        typeFilter = pref.getInt("typeFilter", 0);
        mOcrBack = pref.getInt("mOcrBack", 0);
        mOcrLang = pref.getInt("mOcrLang", 5);
        ocrColor = pref.getInt("ocrColor", 2);
        ocrTextSize = pref.getInt("ocrTextSize", 100);
        mOcrNoti = pref.getBoolean("mOcrNoti", true);
        mOcrLangGuide = pref.getBoolean("mOcrLangGuide", true);
        ocrGuide = pref.getBoolean("ocrGuide", true);
        mOcrReload = pref.getBoolean("mOcrReload", true);
        ocrConfirm = pref.getBoolean("ocrConfirm", true);
        mResizeNotice = pref.getBoolean("mResizeNotice", true);
        ocrAuto = pref.getBoolean("ocrAuto", false);
        transAuto = pref.getBoolean("transAuto", false);
        mTransCode = pref.getString("mTransCode", null);
        mTransFloat = pref.getBoolean("mTransFloat", false);
        mTransNoti = pref.getBoolean("mTransNoti", true);
        transLang = pref.getString("transLang", null);
        transLangSub = pref.getString("transLangSub", null);
        sourceLang = pref.getString("sourceLang", null);
        transMode = pref.getInt("mTransMode2", 0);
        mTransType = pref.getInt("mTransType", 0);
    }

    /**
     * Opens this store for a batch of writes; null without a context.
     */
    public static PrefCore getPrefCore(Context context, boolean isCommit) {
        // Uses index 0, the same as load, so the keys written here are the ones load reads; with
        // isCommit true PrefCore.apply commits on the calling thread, otherwise it applies in the
        // background.
        return PrefCore.open(context, 0, isCommit);
    }

    /**
     * Writes every stored field of this store.
     */
    public static void save(Context context) {
        // Opened without commit, so save returns before the values reach storage; when no PrefCore
        // can be opened the fields stay changed in memory and nothing is written.
        PrefCore core = getPrefCore(context, false);
        if (core == null) {
            return;
        }
        core.putBoolean("mBlockGes", mBlockGes);
        // A null String goes to Editor.putString, which treats null as removing the key, so the
        // next load reads the default null again.
        core.putString("mAdguardAdd2", adguardAdd);
        core.putString("mFilterAdd4", filterAdd);
        core.putBoolean("mFilterNoti2", mFilterNoti2);
        core.putString("albumName", albumName);
        core.putString("albumPath", albumPath);
        core.putString("bookPath", bookPath);
        core.putString("secretBookPath", secretBookPath);
        core.putString("mDownPackage", mDownPackage);
        core.putString("mDownClass", mDownClass);
        core.putString("mVideoPackage", mVideoPackage);
        core.putString("mVideoClass", mVideoClass);
        // PrefCore.putInt takes the value before the key, unlike putBoolean and putString.
        core.putInt(imageType, "imageType");
        core.putBoolean("askSave", askSave);
        core.putBoolean("useConfirm", useConfirm);
        core.putBoolean("mGuideDown", mGuideDown);
        core.putBoolean("mGuideTab", mGuideTab);
        core.putBoolean("mMoreNoti", mMoreNoti);
        core.putBoolean("mNotiBook", mNotiBook);
        core.putBoolean("mNotiIcon", mNotiIcon);
        core.putBoolean("showNoti", showNoti);
        core.putBoolean("mSlideAnim", mSlideAnim);
        core.putBoolean("hideQuick", hideQuick);
        core.putBoolean("keepBack", keepBack);
        core.putBoolean("gestureAll", gestureAll);
        core.putString("defaultUrl", defaultUrl);
        core.putInt(mAlbumMode, "mAlbumMode");
        core.putInt(mode, "mode");
        core.putInt(typeFilter, "typeFilter");
        core.putInt(mOcrBack, "mOcrBack");
        core.putInt(mOcrLang, "mOcrLang");
        core.putInt(ocrColor, "ocrColor");
        core.putInt(ocrTextSize, "ocrTextSize");
        core.putBoolean("mOcrNoti", mOcrNoti);
        core.putBoolean("mOcrLangGuide", mOcrLangGuide);
        core.putBoolean("ocrGuide", ocrGuide);
        core.putBoolean("mOcrReload", mOcrReload);
        core.putBoolean("ocrConfirm", ocrConfirm);
        core.putBoolean("mResizeNotice", mResizeNotice);
        core.putBoolean("ocrAuto", ocrAuto);
        core.putBoolean("transAuto", transAuto);
        core.putString("mTransCode", mTransCode);
        core.putBoolean("mTransFloat", mTransFloat);
        core.putBoolean("mTransNoti", mTransNoti);
        core.putString("transLang", transLang);
        core.putString("transLangSub", transLangSub);
        core.putString("sourceLang", sourceLang);
        core.putInt(transMode, "mTransMode2");
        core.putInt(mTransType, "mTransType");
        // None of the puts above reach the store until this call ends the batch.
        core.apply();
    }
}
