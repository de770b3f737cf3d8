/*
 * Completion listener for the Cast context task. Unless the activity is destroyed, it stores the
 * task result in mCastContext and posts WebViewActivity$28 on the main handler. When getResult
 * throws, mCastContext keeps its old value but the follow-up is still posted.
 */
package com.mycompany.app.web;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class WebViewActivity$27 implements OnCompleteListener<CastContext> {
    public final WebViewActivity activity;

    public WebViewActivity$27(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<CastContext> task) {
        if (!this.activity.destroyed) {
            if (task != null) {
                try {
                    this.activity.mCastContext = task.getResult();
                } catch (Exception ignored) {
                }

                if (this.activity.mainHandler != null) {
                    this.activity.mainHandler.post(new WebViewActivity$28(this.activity));
                }

            }
        }
    }
}
