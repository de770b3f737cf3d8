/*
 * Glide target that receives a downloaded image as a decoded Bitmap and passes it to the
 * activity's save step. Both callbacks read the pending URL and path from the activity and clear
 * them first, so the next download starts with empty fields. On success the bitmap goes into the
 * save fields and a WebViewActivity$374 task runs. On failure the web view is told, and a Runnable
 * is posted to the coordinator view to update the progress UI.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.view.MyGlideTarget;

class WebViewActivity$373$2 extends MyGlideTarget<Bitmap> {
    public final WebViewActivity$373 loadTask;

    public WebViewActivity$373$2(WebViewActivity$373 loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        String url = this.loadTask.activity.downImageUrl;
        // These are cleared before anything else, so the pending fields end up empty even when the
        // web view or coordinator is already gone.
        this.loadTask.activity.downImageUrl = null;
        this.loadTask.activity.downImagePath = null;
        if(this.loadTask.activity.webView != null) {
            this.loadTask.activity.webView.onDownFail(url);
        }

        if(this.loadTask.activity.webCoord == null) {
            return;
        }

        // The progress and notice change goes through the coordinator view's queue. It is skipped
        // when the view is null, although the web view has already been told of the failure.
        this.loadTask.activity.webCoord.post(new WebViewActivity$373$2$1(this));
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition transition) {
        String url = this.loadTask.activity.downImageUrl;
        String path = this.loadTask.activity.downImagePath;
        this.loadTask.activity.downImageUrl = null;
        this.loadTask.activity.downImagePath = null;
        // With no app context no save starts, but the web view is still told below that the
        // download is done.
        if(this.loadTask.activity.appContext != null) {
            this.loadTask.activity.saveImagePath = path;
            // The file field is cleared so that no file left from an earlier save stays beside
            // this bitmap.
            this.loadTask.activity.saveImageFile = null;
            this.loadTask.activity.saveImageBitmap = bitmap;
            this.loadTask.activity.runTask(new WebViewActivity$374(this.loadTask.activity));
        }

        if(this.loadTask.activity.webView != null) {
            this.loadTask.activity.webView.onDownDone(url, false);
        }
    }
}
