/*
 * Makes a span of text clickable so that tapping it opens the legal settings screen from the
 * activity.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mycompany.app.setting.SettingInfoLegalView;

class LegalLinkSpan extends ClickableSpan {

    public final WebViewActivity activity;

    public LegalLinkSpan(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // Without a context the Intent cannot be built, so the click is ignored.
        if (activity.context == null) {
            return;
        }
        Intent intent = new Intent(activity.context, SettingInfoLegalView.class);
        // The extra is passed as false for this link.
        intent.putExtra("EXTRA_TOS", false);
        activity.startActivity(intent);
    }
}
