/*
 * Passes a finished page animation's page and animation flag to the activity's moveToPage, with no
 * extra argument.
 */
package com.mycompany.app.web;

class WebViewActivity$199 implements WebNestView.WebAnimListener {
    public final WebViewActivity activity;

    public WebViewActivity$199(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimEnd(int page, boolean anim) {
        this.activity.moveToPage(page, anim, null);
    }
}
