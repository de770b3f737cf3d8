/*
 * A clickable text span that opens the legal information screen with EXTRA_TOS set to false.
 * TermsSpan opens the same screen with true, so only that extra tells the two links apart.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mycompany.app.setting.SettingInfoLegalView;

class LegalInfoSpan extends ClickableSpan
{
    public final WebViewActivity activity;

    public LegalInfoSpan(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget)
    {
        // Does nothing when the activity has no context, since the intent needs one.
        if (activity.mContext == null)
        {
            return;
        }
        Intent intent = new Intent(activity.mContext, SettingInfoLegalView.class);
        intent.putExtra("EXTRA_TOS", false);
        activity.startActivity(intent);
    }
}
