/*
 * Task that copies the captured text to the clipboard, using the copied_clipboard string resource
 * and the label "Copied URL", then hands the same text to the quick search panel through
 * setLoadClip when that panel exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$79$1 implements Runnable
{
    public final WebViewActivity$79 clickListener;
    public final String text;
    
    public WebViewActivity$79$1(final WebViewActivity$79 clickListener, final String text) {
        this.clickListener = clickListener;
        this.text = text;
    }
    
    @Override
    public final void run() {
        MainUtil.copyText(R.string.copied_clipboard, this.clickListener.activity, "Copied URL", this.text);
        if (this.clickListener.activity.quickSearch != null) {
            this.clickListener.activity.quickSearch.setLoadClip(this.text);
        }
    }
}
