/*
 * A clickable text span that opens the legal information screen with EXTRA_TOS set to true, the
 * counterpart of LegalInfoSpan, which passes false.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mycompany.app.setting.SettingInfoLegalView;

class TermsSpan extends ClickableSpan
{
    public final WebViewActivity activity;

    public TermsSpan(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget)
    {
        // Skips the click when the activity has no context to build the intent from.
        if (activity.mContext == null)
        {
            return;
        }
        Intent intent = new Intent(activity.mContext, SettingInfoLegalView.class);
        intent.putExtra("EXTRA_TOS", true);
        activity.startActivity(intent);
    }
}
