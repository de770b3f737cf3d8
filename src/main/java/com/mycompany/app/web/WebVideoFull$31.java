/*
 * First step of the enter-full-screen chain: records the screen state derived from baseState,
 * paints the view black, installs a click listener and hands off to step 33 through runTask.
 */
package com.mycompany.app.web;

import android.graphics.Color;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$31 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$31(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void run() {
        // A null activity ends the chain here; the later steps repeat this check before touching
        // the activity.
        if (videoFull.activity == null) {
            return;
        }

        videoFull.screenState = MainUtil.getScreenState(videoFull.baseState);
        videoFull.setBackgroundColor(Color.BLACK);
        videoFull.setOnClickListener(new WebVideoFull$32());
        videoFull.runTask(new WebVideoFull$33(videoFull));
    }
}
