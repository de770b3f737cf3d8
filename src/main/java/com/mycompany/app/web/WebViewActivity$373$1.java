/*
 * Glide target that receives a downloaded image as a File and passes it to the activity's save
 * step. Both callbacks read the pending URL and path from the activity and clear them first, so
 * the next download starts with empty fields. On success the file goes into the save fields and a
 * WebViewActivity$374 task runs. On failure the web view is told, and a Runnable is posted to the
 * coordinator view to update the progress UI.
 */
package com.mycompany.app.web;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

class WebViewActivity$373$1 extends MyGlideTarget<File> {
    public final WebViewActivity$373 loadTask;

    public WebViewActivity$373$1(WebViewActivity$373 loadTask) {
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
        this.loadTask.activity.webCoord.post(new WebViewActivity$373$1$1(this));
    }

    @Override
    public final void onResourceReady(File file, Transition transition) {
        String url = this.loadTask.activity.downImageUrl;
        String path = this.loadTask.activity.downImagePath;
        this.loadTask.activity.downImageUrl = null;
        this.loadTask.activity.downImagePath = null;
        // With no app context no save starts, but the web view is still told below that the
        // download is done.
        if(this.loadTask.activity.appContext != null) {
            this.loadTask.activity.saveImagePath = path;
            this.loadTask.activity.saveImageFile = file;
            // The bitmap field is cleared so that no bitmap left from an earlier save stays beside
            // this file.
            this.loadTask.activity.saveImageBitmap = null;
            this.loadTask.activity.runTask(new WebViewActivity$374(this.loadTask.activity));
        }

        if(this.loadTask.activity.webView != null) {
            this.loadTask.activity.webView.onDownDone(url, false);
        }
    }
}
