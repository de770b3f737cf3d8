/*
 * Task that opens the image viewer for the dialog's image URLs, starting at savedCount, and then
 * clears the dialog's isReady flag.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

class WebHmgDialog$7$1 implements Runnable {
    public final WebHmgDialog$7 listener;

    public WebHmgDialog$7$1(WebHmgDialog$7 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // savedCount is used as the starting viewer index and as the index into the adapter's
        // linkTypes.
        int position = this.listener.dialog.savedCount;
        int pageType;
        List<String> value = this.listener.dialog.imageUrls;
        if (this.listener.dialog.activity != null) {
            // A null or empty URL list shows an invalid-path toast instead of starting the viewer.
            if (value != null && !value.isEmpty()) {
                Intent intent = MainUtil.getViewerIntent(this.listener.dialog.context);
                intent.putExtra("EXTRA_TYPE", 12);
                intent.putExtra("EXTRA_NAME", this.listener.dialog.title);
                intent.putExtra("EXTRA_INDEX", position);
                if (MainUtil.isWideScreen(this.listener.dialog.activity)) {
                    if (this.listener.dialog.adapter != null) {
                        int linkType = 0;
                        // An out-of-range or negative position, or a null array, leaves linkType
                        // at 0; for example, position 5 with three link types gives page type 1.
                        if (!(this.listener.dialog.adapter.linkTypes == null || position < 0 || position >= this.listener.dialog.adapter.linkTypes.length)) {
                            linkType = this.listener.dialog.adapter.linkTypes[position];
                        }
                        // Wide screens map link type 2 to 4 with mAltPage or 3 without, link type
                        // 1 to 2, and anything else to 1; narrow screens and a null adapter also
                        // get 1.
                        if (linkType == 2) {
                            if (PrefImage.mAltPage) {
                                pageType = 4;
                            } else {
                                pageType = 3;
                            }
                        } else if (linkType == 1) {
                            pageType = 2;
                        } else {
                            pageType = 1;
                        }
                    } else {
                        pageType = 1;
                    }
                } else {
                    pageType = 1;
                }
                intent.putExtra("EXTRA_PAGE", pageType);
                intent.putExtra("EXTRA_REFERER", this.listener.dialog.pageUrl);
                intent.putExtra("EXTRA_PRELOAD", true);
                intent.putExtra("EXTRA_LOAD_TYPE", 2);
                this.listener.dialog.activity.startActivity(intent);
            } else {
                MainUtil.showToast(this.listener.dialog.context, R.string.invalid_path);
            }
        }
        // This runs on every path, even when the activity is null, so isReady is cleared whether
        // or not the viewer was started.
        this.listener.dialog.isReady = false;
    }
}
