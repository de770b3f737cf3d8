/*
 * Long-press handler that cancels any pending auto-hide, sets longClicked and shows the controls.
 * Returning true consumes the press, so Android does not also deliver a click.
 */
package com.mycompany.app.web;

import android.view.View;

class WebVideoFull$29 implements View.OnLongClickListener
{
    public final WebVideoFull videoFull;

    public WebVideoFull$29(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final boolean onLongClick(View v) {
        WebVideoFull.cancelHide(videoFull);
        videoFull.longClicked = true;
        WebVideoFull.showControls(videoFull, true, true);
        return true;
    }
}
