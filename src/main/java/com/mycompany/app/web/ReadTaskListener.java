/*
 * Receives WebReadTask results through the activity's i8 slot. Both a and b end by calling A on
 * the task and clearing i8. Before that, b hands the title and url either to N1 or to
 * MainUtil.loadHtml.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

import java.util.ArrayList;

class ReadTaskListener implements WebReadTask.WebReadListener {
    public final WebViewActivity activity;

    public ReadTaskListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        WebReadTask readTask = activity.i8;
        if (readTask != null) {
            readTask.A();
            activity.i8 = null;
        }
    }

    @Override
    public void b(String title, String text, String url, ArrayList topList) {
        WebNestView webView = activity.E2;
        if (webView != null) {
            // PrefZtwo.mReadInTab picks N1 over MainUtil.loadHtml; neither runs without a web view.
            if (PrefZtwo.mReadInTab) {
                activity.N1(title, url, true);
            } else{
                MainUtil.loadHtml(webView, title, url);
            }
        }
        // i8 is released even when E2 is null, so b never leaves the task attached.
        WebReadTask readTask = activity.i8;
        if (readTask != null) {
            readTask.A();
            activity.i8 = null;
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void d(String message) {
    }
}
