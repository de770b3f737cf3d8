package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$509 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$509(WebViewActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public final void run() {
        PrefCore prefCore = PrefSync.getPrefCore(this.activity.context, false);
        if (prefCore != null) {
            // mSavedNormal and mSavedSecret cache the last written values, so an index is written
            // only when it has changed since the last save.
            if (PrefSync.mSavedNormal != PrefSync.mNormalIndex) {
                PrefSync.mSavedNormal = PrefSync.mNormalIndex;
                prefCore.putInt(PrefSync.mSavedNormal, "mNormalIndex");
            }
            if (PrefSync.mSavedSecret != PrefSync.mSecretIndex) {
                PrefSync.mSavedSecret = PrefSync.mSecretIndex;
                prefCore.putInt(PrefSync.mSavedSecret, "mSecretIndex");
            }
            // The mode flag is put every time, and all puts go out together in the apply call
            // below.
            prefCore.putBoolean("mSecretMode", PrefSync.secretMode);
        }
        if (!PrefSync.secretMode) {
            if (!PrefSecret.mSecretKeep) {
                // After the tabs are deleted the secret index is reset, for example from 3 to 0,
                // and written again through the same saved-value check.
                DbBookTab.deleteTabs(this.activity.context, true);
                if (PrefSync.mSecretIndex != 0) {
                    PrefSync.mSecretIndex = 0;
                    if (prefCore != null) {
                        if (PrefSync.mSavedNormal != PrefSync.mNormalIndex) {
                            PrefSync.mSavedNormal = PrefSync.mNormalIndex;
                            prefCore.putInt(PrefSync.mSavedNormal, "mNormalIndex");
                        }
                        if (PrefSync.mSavedSecret != PrefSync.mSecretIndex) {
                            PrefSync.mSavedSecret = PrefSync.mSecretIndex;
                            prefCore.putInt(PrefSync.mSavedSecret, "mSecretIndex");
                        }
                    }
                }
            }
        }
        // A null PrefCore skips every write above, including the reset index, which then exists
        // only in the PrefSync field.
        if (prefCore != null) {
            prefCore.apply();
        }
        // Each skip flag is written once: the in-memory check stops PrefSet from storing the same
        // true value again.
        if (MainUtil.shouldSkipLock()) {
            if (!PrefSecret.mLockSkip) {
                PrefSecret.mLockSkip = true;
                PrefSet.setBoolean(9, this.activity.context, "mLockSkip", true);
            }
        }
        if (PrefTts.mUseKeypad) {
            if (!PrefTts.mSkipKeypad) {
                PrefTts.mSkipKeypad = true;
                PrefSet.setBoolean(12, this.activity.context, "mSkipKeypad", true);
            }
        }
        // A download is stopped only when the service is bound and its reference is present.
        MainApp mainApp = MainApp.getApp(this.activity.getApplicationContext());
        if (mainApp != null) {
            if (mainApp.downSvcBound && mainApp.downSvc != null) {
                mainApp.downSvc.stopDown(false, false);
            }
        }
        // Without a handler, WebViewActivity$509$1 never runs, so the switch is not finished on
        // screen.
        if (this.activity.mainHandler == null) {
            return;
        }
        this.activity.mainHandler.post(new WebViewActivity$509$1(this));
    }
}
