package com.mycompany.app.web;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

/**
 * Deferred builder of the playback-rate popup. It reads the rate chosen at click time, lists the
 * eight RATES with that rate checked, and opens the menu with WebVideoFull$61 as its listener. It
 * then posts WebVideoFull$62 to show the menu. rateMenuPending is cleared at the end whether or
 * not a menu was built.
 */
class WebVideoFull$77 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$77(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        MyButtonImage button = this.owner.rateButton;
        float load = this.owner.clickedRate;
        // The clicked rate is consumed here; it decides which item is checked.
        this.owner.clickedRate = 0.0F;
        // An open rate menu is kept as it is, and only the pending flag is reset.
        if (this.owner.rateMenu == null) {
            int i;
            float rate;
            this.owner.dismissMenus();
            if (button != null) {
                if (this.owner.controller != null) {
                    this.owner.controller.setAutoHide(false);
                }
                ArrayList<MyPopupAdapter.PopMenuItem> modeList = new ArrayList<>();
                for (i = 0; i < 8; i++) {
                    rate = WebVideoFull.RATES[i];
                    // Index 3 is the normal playback rate
                    if (i == 3) {
                        // The normal-rate item shows a string resource instead of a number.
                        modeList.add(new MyPopupAdapter.PopMenuItem(i, R.string.normal_rate, Float.compare(rate, load) == 0));
                    } else {
                        // Other items use the rate as text, e.g. 1.5F becomes "1.5"; exact float
                        // equality with the clicked rate decides the check mark.
                        modeList.add(new MyPopupAdapter.PopMenuItem(rate + "", i, Float.compare(rate, load) == 0));
                    }
                }
                // Stored so WebVideoFull$61 can skip reapplying a rate equal to the one already in
                // use.
                this.owner.menuRate = load;
                this.owner.rateMenu = new MyPopupMenu(this.owner.activity, this.owner.rootView, button, modeList, true, new WebVideoFull$61(this.owner));
                this.owner.rateMenu.fullMode = true;
                if (this.owner.activity != null) {
                    this.owner.activity.popupMenu = this.owner.rateMenu;
                }
                if (this.owner.rootView != null) {
                    this.owner.rootView.post(new WebVideoFull$62(this.owner));
                }
            }
        }
        // Cleared in all paths, so a later request can schedule this task again.
        this.owner.rateMenuPending = false;
    }
}
