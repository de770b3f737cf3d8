package com.mycompany.app.web;

import android.view.View;

/**
 * Click listener for the play button that ignores taps while clickBusy is set and runs
 * WebVideoFull$9$1 after 100 ms.
 */
class WebVideoFull$9 implements View.OnClickListener {
    public final WebVideoFull owner;

    public WebVideoFull$9(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onClick(View view) {
        // Ignore further clicks until the delayed action has run
        if (this.owner.clickBusy) {
            return;
        }
        // Sharing clickBusy with WebVideoFull$8 keeps the play and loop actions from being queued
        // together.
        this.owner.clickBusy = true;
        if (this.owner.rootView != null) {
            this.owner.rootView.postDelayed(new WebVideoFull$9$1(this), 100);
        }
    }
}
