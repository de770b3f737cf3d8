package com.mycompany.app.web;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The download-all dialog's (WebHmgDialog) album loader: the same hidden page loader as
 * WebEmgLoad, started at the first or last pending entry; showPage(index) makes the page the grid
 * shows the next one loaded.
 */
public class WebHmgLoad extends WebEmgLoad {
    public WebHmgLoad(Activity activity, ViewGroup parent, String url, int index, boolean main,
            WebLoadWrap.EmgLoadListener listener) {
        super(activity, parent, url, index, main, listener);
    }

    public void showPage(int index) {
        preload(index);
    }
}
