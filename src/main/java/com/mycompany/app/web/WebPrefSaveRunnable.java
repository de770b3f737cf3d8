package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;

/**
 * First stage of shutting down. It writes the tab indices and the secret-mode flag to preferences,
 * removes tabs that are not kept, sets two one-time flags, stops downloads, and then posts
 * WebPrefSaveFinisher to the handler. mSavedNormal and mSavedSecret mirror the stored values, so
 * an index is written only when it differs.
 */
class WebPrefSaveRunnable implements Runnable {
    public final WebViewActivity activity;
    public WebPrefSaveRunnable(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        PrefCore core = PrefSync.getPrefCore(activity.context, false);
        if (core != null) {
            // Example: with mNormalIndex 3 and mSavedNormal 2, 3 is written and becomes the saved
            // copy; when both are 3, nothing is written.
            if (PrefSync.mSavedNormal != PrefSync.mNormalIndex) {
                PrefSync.mSavedNormal = PrefSync.mNormalIndex;
                core.putInt(PrefSync.mNormalIndex, "mNormalIndex");
            }
            if (PrefSync.mSavedSecret != PrefSync.mSecretIndex) {
                PrefSync.mSavedSecret = PrefSync.mSecretIndex;
                core.putInt(PrefSync.mSecretIndex, "mSecretIndex");
            }
            core.putBoolean("mSecretMode", PrefSync.secretMode);
        }
        // Outside secret mode, and when secret tabs are not kept, tabs are deleted and the secret
        // index is reset to 0. The same compare then rewrites the stored value so that it matches.
        if (!PrefSync.secretMode && !PrefSecret.mSecretKeep) {
            DbBookTab.deleteTabs(activity.context, true);
            if (PrefSync.mSecretIndex != 0) {
                PrefSync.mSecretIndex = 0;
                if (core != null) {
                    if (PrefSync.mSavedNormal != PrefSync.mNormalIndex) {
                        PrefSync.mSavedNormal = PrefSync.mNormalIndex;
                        core.putInt(PrefSync.mNormalIndex, "mNormalIndex");
                    }
                    if (PrefSync.mSavedSecret != PrefSync.mSecretIndex) {
                        PrefSync.mSavedSecret = PrefSync.mSecretIndex;
                        core.putInt(PrefSync.mSecretIndex, "mSecretIndex");
                    }
                }
            }
        }
        // apply runs once, after every put, whichever branch ran.
        if (core != null) {
            core.apply();
        }
        // Each flag is set in memory and stored only on its first change, so later exits skip the
        // write.
        if (MainUtil.shouldSkipLock() && !PrefSecret.mLockSkip) {
            PrefSecret.mLockSkip = true;
            PrefSet.setBoolean(9, activity.context, "mLockSkip", true);
        }
        if (PrefTts.mUseKeypad && !PrefTts.mSkipKeypad) {
            PrefTts.mSkipKeypad = true;
            PrefSet.setBoolean(12, activity.context, "mSkipKeypad", true);
        }
        MainApp mainApp = MainApp.getApp(activity.getApplicationContext());
        // Downloads are stopped only when the service is both bound and present.
        if (mainApp != null && mainApp.downSvcBound && mainApp.downSvc != null) {
            mainApp.downSvc.stopDown(false, false);
        }
        // Without a handler the finishing stage never runs.
        if (activity.handler == null) {
            return;
        }
        activity.handler.post(new WebPrefSaveFinisher(this));
    }
}
