/*
 * Copies the edit field's auto text through a task run by the activity.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$79 implements View.OnClickListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$79(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.editAuto == null || this.activity.isBusy()) {
            return;
        }
        // The text is read at click time and handed to the task, so edits made before the task
        // runs do not change what is copied.
        final String autoText = this.activity.editAuto.getAutoText();
        // Null or empty text only shows the empty toast, and no task is queued.
        if (TextUtils.isEmpty(autoText)) {
            MainUtil.showToast(this.activity, R.string.empty);
            return;
        }
        this.activity.runTask(new WebViewActivity$79$1(this, autoText));
    }
}
