/*
 * Handles the result of sending media to a cast device. On success it sets castStarted and opens
 * ExpandedControlsActivity; on failure it shows the play_error toast. Either way castUtil is
 * released and set to null, so the helper is never reused after a send.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.cast.CastUtil;
import com.mycompany.app.cast.ExpandedControlsActivity;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$38 implements CastUtil.CastSendListener {
    public final WebViewActivity activity;

    public WebViewActivity$38(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.cast.CastUtil.CastSendListener
    public void onSent(boolean success) {
        if (success) {
            this.activity.castStarted = true;
            this.activity.startActivity(new Intent(this.activity.context, ExpandedControlsActivity.class));
            if (this.activity.castUtil != null) {
                this.activity.castUtil.release();
                this.activity.castUtil = null;
                return;
            }
            return;
        }
        MainUtil.showToast(this.activity, R.string.play_error);
        if (this.activity.castUtil != null) {
            this.activity.castUtil.release();
            this.activity.castUtil = null;
        }
    }
}
