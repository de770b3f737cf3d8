/*
 * Runs once the bottom-sheet view exists: it shows the dialog with outside taps ignored, then
 * starts collecting images. Pages whose URL is not http or https skip loading and filter the image
 * list the dialog already holds. Other pages get a hidden web view and a WebHmgTask, and the next
 * step is posted on the handler. Both paths end with onResumeRefresh.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.view.MyDialogBottom;

class WebHmgDialog$16 implements MyDialogBottom.BotViewListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$16(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        if (this.dialog.mainLayout != null) {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
            if (this.dialog.mainLayout != null) {
                // isNetworkUrl is false for a null URL too, so a missing page URL also takes the
                // branch that does no loading.
                if (!URLUtil.isNetworkUrl(this.dialog.pageUrl)) {
                    this.dialog.loadState = 2;
                    this.dialog.applyFilter(PrefAlbum.imageType, this.dialog.imageList);
                } else {
                    // Hidden web view that collects the page's images
                    this.dialog.webView = new WebNestView(this.dialog.activity);
                    this.dialog.webView.setNoAutofill(true);
                    this.dialog.webView.setVisibility(View.INVISIBLE);
                    // Index 0 puts the invisible web view beneath every other child, so it never
                    // covers the grid.
                    this.dialog.mainLayout.addView(this.dialog.webView, 0, new ViewGroup.LayoutParams(-1, -1));
                    this.dialog.loadTask = new WebHmgTask(this.dialog.context, this.dialog.webView, new WebHmgDialog$21(this.dialog));
                    this.dialog.handler.post(new WebHmgDialog$22(this.dialog));
                }
            }

            this.dialog.onResumeRefresh();
        }
    }
}
