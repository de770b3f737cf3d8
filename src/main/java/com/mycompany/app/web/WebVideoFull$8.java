package com.mycompany.app.web;

import android.view.View;

/**
 * Click listener for the loop button that debounces clicks through the shared clickBusy flag and
 * runs WebVideoFull$8$1 after 100 ms.
 */
class WebVideoFull$8 implements View.OnClickListener {
    public final WebVideoFull owner;

    public WebVideoFull$8(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onClick(View view) {
        // Ignore further clicks until the delayed action has run
        if (this.owner.clickBusy) {
            return;
        }
        // clickBusy is the same flag WebVideoFull$9 checks, so a pending loop click also blocks
        // the play button.
        this.owner.clickBusy = true;
        if (this.owner.rootView != null) {
            this.owner.rootView.postDelayed(new WebVideoFull$8$1(this), 100);
        }
    }
}
