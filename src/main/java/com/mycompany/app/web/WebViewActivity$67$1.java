/*
 * Main-view step of the image load. It takes backBitmap and backLandscape as stored by $67 and
 * clears backBitmap so the activity no longer holds it. It then passes both to setBackImage.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

class WebViewActivity$67$1 implements Runnable {
    public final WebViewActivity$67 task;

    public WebViewActivity$67$1(WebViewActivity$67 task) {
        this.task = task;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.task.activity;
        boolean landscape = activity.backLandscape;
        Bitmap bitmap = activity.backBitmap;
        activity.backBitmap = null;
        activity.setBackImage(bitmap, landscape);
    }
}
