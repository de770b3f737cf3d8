package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$327 implements DialogEditText.EditTextListener {
    public final WebViewActivity activity;

    public WebViewActivity$327(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String val) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeNewsSearch();
        // Input that arrives when there is no news view is dropped after the dialog closes.
        if (this.activity.mNewsView == null) {
        } else {
            // type 9 stores a user-entered value
            if (PrefZtwo.newsTopic != 9 || !MainUtil.isSameText(PrefZtwo.newsQuery, val)) {
                PrefZtwo.newsTopic = 9;
                PrefZtwo.newsQuery = val;
                // Saving is skipped when type and value are already current, but the news is
                // still read again below.
                PrefZtwo.save(this.activity.context);
            }

            this.activity.refreshNews();
        }
    }

    @Override
    public final void onCancel() {
    }
}
