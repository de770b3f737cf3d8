/*
 * Runnable that consumes the owner's pending ratio string once, turns it into a float ratio,
 * records whether that ratio is known, and applies it to the owner when it is.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebVideoFull$82 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$82(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float f;
        String str = this.owner.pendingRatio;
        this.owner.pendingRatio = null;
        // Empty or "0" marks the ratio unknown (-1); a lone "/" or malformed text gives 0, which
        // still counts as known.
        if (TextUtils.isEmpty(str) || str.equals("0")) {
            f = -1.0f;
        } else if (str.equals("/")) {
            f = 0.0f;
        } else {
            // expects two numbers separated by "/"
            String[] split = str.split("/");
            if (split != null && split.length == 2) {
                int first = WebVideoFull.parseNumber(split[0]);
                int second = WebVideoFull.parseNumber(split[1]);
                if (first != 0 && second != 0) {
                    // Second over first: "16/9" gives 9/16 = 0.5625, while "9/16" gives about 1.78
                    // and sets tallRatio.
                    f = (float) second / first;
                } else {
                    f = 0.0f;
                }
            } else {
                f = 0.0f;
            }
        }
        this.owner.videoRatio = f;
        this.owner.ratioChecked = true;
        this.owner.ratioUnknown = f < 0.0f;
        // Unknown ratios stop here, leaving tallRatio unchanged and skipping applyRatio.
        if (this.owner.ratioUnknown) {
            return;
        }
        this.owner.tallRatio = f > 1.0f;
        WebVideoFull.applyRatio(this.owner);
    }
}
