/*
 * Saves session state before the activity resets. It writes changed tab indexes and the secret
 * mode flag, deletes secret tabs when neither secret mode nor secret keep is on, sets two one-time
 * skip flags, and stops downloads on a bound download service. It then posts WebViewActivity$505$1
 * to the main handler. Index and mode writes share one PrefCore batch committed by a single apply.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$505 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$505(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrefCore pcSync = null;
        pcSync = PrefSync.getPrefCore(this.activity.context, false);
        // Persist the current tab indexes and the secret mode
        if (pcSync != null) {
            // mSavedNormal and mSavedSecret mirror the last written values, so an index is written
            // only when it changed. For example, a normal index moving from 3 to 4 writes 4 and
            // updates the mirror.
            if (PrefSync.mSavedNormal != PrefSync.mNormalIndex) {
                PrefSync.mSavedNormal = PrefSync.mNormalIndex;
                pcSync.putInt(PrefSync.mSavedNormal, "mNormalIndex");
            }
            if (PrefSync.mSavedSecret != PrefSync.mSecretIndex) {
                PrefSync.mSavedSecret = PrefSync.mSecretIndex;
                pcSync.putInt(PrefSync.mSavedSecret, "mSecretIndex");
            }
            pcSync.putBoolean("mSecretMode", PrefSync.secretMode);
        }
        // Outside secret mode with secret keep off, secret tabs are deleted and a nonzero secret
        // index is reset to 0 and written through the same batch.
        if (!PrefSync.secretMode && !PrefSecret.mSecretKeep) {
            DbBookTab.deleteTabs(this.activity.context, true);
            if (PrefSync.mSecretIndex != 0) {
                PrefSync.mSecretIndex = 0;
                if (pcSync != null) {
                    if (PrefSync.mSavedNormal != PrefSync.mNormalIndex) {
                        PrefSync.mSavedNormal = PrefSync.mNormalIndex;
                        pcSync.putInt(PrefSync.mSavedNormal, "mNormalIndex");
                    }
                    if (PrefSync.mSavedSecret != PrefSync.mSecretIndex) {
                        PrefSync.mSavedSecret = PrefSync.mSecretIndex;
                        pcSync.putInt(PrefSync.mSavedSecret, "mSecretIndex");
                    }
                }
            }
        }
        // apply runs once, after both write blocks, so their values are committed together.
        if (pcSync != null) {
            pcSync.apply();
        }
        // The flag is set and saved once; later runs see it true and skip the write.
        if (MainUtil.shouldSkipLock() && !PrefSecret.mLockSkip) {
            PrefSecret.mLockSkip = true;
            PrefSet.setBoolean(9, this.activity.context, "mLockSkip", true);
        }
        if (PrefTts.mUseKeypad && !PrefTts.mSkipKeypad) {
            PrefTts.mSkipKeypad = true;
            PrefSet.setBoolean(12, this.activity.context, "mSkipKeypad", true);
        }
        final MainApp mainApp = MainApp.getApp(this.activity.getApplicationContext());
        if (mainApp != null) {
            // Downloads are stopped only when the service is bound and its reference is set.
            if (mainApp.downSvcBound) {
                if (mainApp.downSvc != null) {
                    mainApp.downSvc.stopDown(false, false);
                }
            }
        }
        // Without a handler, the UI reset step never runs.
        if (this.activity.mainHandler == null) {
            return;
        }
        this.activity.mainHandler.post(new WebViewActivity$505$1(this));
    }
}
