/*
 * History tab click: moves the pager to page 1, which QuickAdd$24 treats as the history page by
 * highlighting histTab.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$15 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$15(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.viewPager != null) {
            this.owner.viewPager.setCurrentItem(1);
        }
    }
}
