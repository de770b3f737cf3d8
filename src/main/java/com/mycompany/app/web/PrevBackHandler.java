package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.soulbrowser.R;

// Handles the back press. With the press-twice option, the first press only shows a toast;
// then the activity is finished directly or after the pending task.
class PrevBackHandler implements WebViewActivity.PrevBackListener
{
    public final WebViewActivity activity;

    public PrevBackHandler(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onBackResult(boolean reset)
    {
        if (reset)
        {
            this.activity.exitPending = false;
            return;
        }

        // exitPending is read and cleared on every call, so it covers one back press only.
        boolean isOk = this.activity.exitPending;
        this.activity.exitPending = false;
        // Without a base view the press is ignored, after the flag is cleared.
        if (this.activity.mainView == null)
            return;

        if (PrefMain.mBackTwice)
        {
            long now = System.currentTimeMillis();
            // Presses more than 2000 ms apart only show the toast. A second press within that time
            // cancels the toast and continues.
            if (now - this.activity.backTime > 2000L)
            {
                this.activity.backTime = now;
                MainUtil.showToast(this.activity, R.string.press_again);
                return;
            }

            MainUtil.cancelToast();
        }

        // Without a pending exit the activity finishes at once; otherwise finishing waits for
        // BackPressFinishTask.
        if (!isOk)
        {
            this.activity.finish();
            return;
        }
        this.activity.runTask(new BackPressFinishTask(this.activity));
    }
}
