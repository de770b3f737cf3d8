/*
 * First stage of the activity's shutdown sequence. It writes the normal and secret tab indexes and
 * the secret-mode flag through PrefCore. Unless secret mode is on or secret tabs are kept, it
 * deletes stored tabs through DbBookTab.deleteTabs. It then sets two one-time preference flags and
 * stops the download service when it is bound. Last, it posts StartupSyncPostTask on mHandler for
 * the view teardown.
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

class StartupSyncTask implements Runnable {
    final WebViewActivity activity;

    public StartupSyncTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = activity;
        PrefCore prefCore = PrefSync.getPrefCore(act.mContext, false);
        if (prefCore != null) {
            // The left side is read before the assignment, so the index is written only when it
            // changed. For example, mSavedNormal 3 with mNormalIndex 5 stores 5, while equal
            // values store nothing.
            if (PrefSync.mSavedNormal != (PrefSync.mSavedNormal = PrefSync.mNormalIndex)) {
                prefCore.putInt(PrefSync.mSavedNormal, "mNormalIndex");
            }
            if (PrefSync.mSavedSecret != (PrefSync.mSavedSecret = PrefSync.mSecretIndex)) {
                prefCore.putInt(PrefSync.mSavedSecret, "mSecretIndex");
            }
            prefCore.putBoolean("mSecretMode", PrefSync.secretMode);
        }
        // Tabs and the secret index are kept while secret mode is on or PrefSecret.mSecretKeep is
        // set.
        if (PrefSync.secretMode || PrefSecret.mSecretKeep) {
        } else {
            DbBookTab.deleteTabs(act.mContext, true);
            // This resets mSecretIndex to 0 even when prefCore is null. The two saves below run
            // only if the index was nonzero: for example, 4 becomes 0 and 0 is stored.
            if (PrefSync.mSecretIndex != (PrefSync.mSecretIndex = 0) && prefCore != null) {
                if (PrefSync.mSavedNormal != (PrefSync.mSavedNormal = PrefSync.mNormalIndex)) {
                    prefCore.putInt(PrefSync.mSavedNormal, "mNormalIndex");
                }
                if (PrefSync.mSavedSecret != (PrefSync.mSavedSecret = PrefSync.mSecretIndex)) {
                    prefCore.putInt(PrefSync.mSavedSecret, "mSecretIndex");
                }
            }
        }
        // Called once after all the puts above; with a null prefCore nothing was written.
        if (prefCore != null) {
            prefCore.apply();
        }
        // Each of these flags is set in memory and stored once; later runs skip the write because
        // the flag is already true.
        if (MainUtil.shouldSkipLock() && !PrefSecret.mLockSkip) {
            PrefSecret.mLockSkip = true;
            PrefSet.setBoolean(9, act.mContext, "mLockSkip", true);
        }
        if (PrefTts.mUseKeypad && !PrefTts.mSkipKeypad) {
            PrefTts.mSkipKeypad = true;
            PrefSet.setBoolean(12, act.mContext, "mSkipKeypad", true);
        }
        MainApp mainApp = MainApp.getApp(act.getApplicationContext());
        // The download service is stopped only when the app holds a bound, non-null service.
        if (mainApp != null && mainApp.downSvcBound && mainApp.downSvc != null) {
            mainApp.downSvc.stopDown(false, false);
        }
        if (act.mHandler == null) return;
        act.mHandler.post(new StartupSyncPostTask(this));
    }
}
