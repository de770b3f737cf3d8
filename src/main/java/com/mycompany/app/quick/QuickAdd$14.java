/*
 * Quick tab click: moves the pager to page 0, the page for which QuickAdd$24 highlights quickTab.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$14 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$14(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.viewPager != null) {
            this.owner.viewPager.setCurrentItem(0);
        }
    }
}
