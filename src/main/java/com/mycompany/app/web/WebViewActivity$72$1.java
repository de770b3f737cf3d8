/*
 * Runnable that copies its captured text to the clipboard via MainUtil.copyText, then refreshes
 * the activity's clip view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$72$1
implements Runnable
{
    public final String text;
    public final WebViewActivity$72 owner;

    public WebViewActivity$72$1(WebViewActivity$72 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        MainUtil.copyText(R.string.copied_clipboard, owner.activity, "Copied text", text);
        // The copy happens even when there is no clip view; only the refresh is skipped when
        // clipView is null.
        if (owner.activity.clipView == null) {
            return;
        }
        owner.activity.clipView.updateClip();
    }
}
