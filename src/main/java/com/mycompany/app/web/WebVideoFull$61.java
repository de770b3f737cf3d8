/*
 * Listener for the playback-rate popup: a click maps the item position to a rate, stores it as
 * pending when it differs from the rate the menu opened with, and posts WebVideoFull$61$1 to apply
 * it 500 ms later.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyPopupMenu;

class WebVideoFull$61 implements MyPopupMenu.MyPopupListener {
    public final WebVideoFull owner;

    public WebVideoFull$61(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onDismiss() {
        this.owner.dismissMenus();
    }

    @Override
    public final boolean onItemClick(View parent, int position) {
        float f = this.owner.menuRate;
        // menuRate is the rate the menu was built with; it is cleared so a later click compares
        // against zero.
        this.owner.menuRate = 0.0F;
        // The modulo keeps the index inside the eight rates, e.g. position 9 picks RATES[1].
        float rate = WebVideoFull.RATES[position % 8];
        if (Float.compare(rate, f) != 0) {
            this.owner.pendingRate = rate;
            if (this.owner.rootView != null) {
                this.owner.rootView.postDelayed(new WebVideoFull$61$1(this), 500);
            }
        }
        // The click is always reported as handled, even when the rate is unchanged.
        return true;
    }
}
