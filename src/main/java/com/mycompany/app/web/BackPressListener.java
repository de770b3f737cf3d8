/*
 * Reacts to a back press: with isBtn it only clears saveTabOnExit; otherwise, after an optional
 * two-press check, it finishes the activity, or runs LoadTabUrlTask as the exit task when
 * saveTabOnExit had been set.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.soulbrowser.R;

class BackPressListener implements WebViewActivity.PrevBackListener {
    public final WebViewActivity activity;

    public BackPressListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrevBack(boolean isBtn) {
        if (isBtn) {
            this.activity.saveTabOnExit = false;
            return;
        }
        boolean isUpdate = this.activity.saveTabOnExit;
        this.activity.saveTabOnExit = false;

        if (this.activity.mainView == null) {
            return;
        }
        if (PrefMain.mBackTwice) {
            long currentTime = System.currentTimeMillis();
            // A press more than 2000 ms after the stored time, such as the first press, records
            // the time, shows a toast and stops; only a second press within 2000 ms continues.
            if (currentTime - activity.backPressTime > 2000) {
                activity.backPressTime = currentTime;
                MainUtil.showToast(activity, R.string.press_again);
                return;
            }
            MainUtil.cancelToast();
        }

        if (!isUpdate) {
            activity.finish();
            return;
        }
        this.activity.runExitTask(new LoadTabUrlTask(this.activity));
    }
}
