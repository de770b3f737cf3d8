package com.mycompany.app.web;

import android.view.View;

/**
 * Click listener for the zoom button that debounces clicks and runs WebVideoFull$7$1 after 100 ms.
 */
class WebVideoFull$7 implements View.OnClickListener {
    public final WebVideoFull owner;

    public WebVideoFull$7(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onClick(View view) {
        // Ignore further clicks until the delayed action has run
        if (this.owner.clickPending) {
            return;
        }
        // The flag is set before scheduling, so a second tap within the delay returns early.
        this.owner.clickPending = true;
        // Without a root view, no action is scheduled.
        if (this.owner.rootView != null) {
            this.owner.rootView.postDelayed(new WebVideoFull$7$1(this), 100);
        }
    }
}
