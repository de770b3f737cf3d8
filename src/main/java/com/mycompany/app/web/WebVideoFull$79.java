/*
 * Parses the ratio text from the page into the owner's video size and height/width ratio, then
 * applies it unless the video was marked unsupported.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebVideoFull$79 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$79(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        String val = this.owner.ratioText;
        // The text is consumed, so each result is parsed only once.
        this.owner.ratioText = null;
        // The size is reset first, so a failed parse leaves no stale dimensions.
        this.owner.videoWidth = 0;
        this.owner.videoHeight = 0;
        // Parses "width/height"; an empty or "0" value marks the video as unsupported
        float ratio = 0.0F;
        if (TextUtils.isEmpty(val) || val.equals("0")) {
            ratio = -1.0f;
        } else if (!val.equals("/")) {
            String[] values = val.split("/");
            // Text such as "/" or "a/b/c" leaves the ratio at 0, which still counts as supported.
            if (values != null && values.length == 2) {
                int width = WebVideoFull.parseValue(values[0]);
                int height = WebVideoFull.parseValue(values[1]);
                if (width == 0 || height == 0) {
                    ratio = 0.0F;
                } else {
                    this.owner.videoWidth = width;
                    this.owner.videoHeight = height;
                    // e.g. "1920/1080" gives width 1920, height 1080 and a ratio of 1080/1920 =
                    // 0.5625, provided parseValue returns those integers.
                    ratio = ((float) height) / ((float) width);
                }
            }
        }
        this.owner.ratioValue = ratio;
        this.owner.ratioParsed = true;
        // Only the -1 marker counts as unsupported; a ratio of 0 still goes to applyRatio.
        boolean z = ratio < 0.0F;
        this.owner.ratioUnsupported = z;
        if (!this.owner.ratioUnsupported) {
            WebVideoFull.applyRatio(this.owner);
        }
    }
}
