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
    public final void onApply(String val) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeEditDialog();
        // Input that arrives when there is no news holder is dropped after the dialog closes.
        if (this.activity.mNewsHolder == null) {
        } else {
            // type 9 stores a user-entered value
            if (PrefZtwo.newsTopic != 9 || !MainUtil.isSameText(PrefZtwo.mNewsUrl, val)) {
                PrefZtwo.newsTopic = 9;
                PrefZtwo.mNewsUrl = val;
                // Saving is skipped when type and value are already current, but the region is
                // still updated below.
                PrefZtwo.save(this.activity.context);
            }

            WebViewActivity.updateNewsRegion(this.activity);
        }
    }

    @Override
    public final void onCancel() {
    }
}
