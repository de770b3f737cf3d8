/*
 * Listener for the mode popup built in QuickSearch$3: a dismiss closes the popup, and a click maps
 * the row to a mode, saves it and hides the body before a delayed reset.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.view.MyPopupMenu;

class QuickSearch$18 implements MyPopupMenu.MyPopupListener {
    public final QuickSearch owner;

    public QuickSearch$18(QuickSearch quickSearch) {
        this.owner = quickSearch;
    }

    @Override // com.mycompany.app.view.MyPopupMenu.MyPopupListener
    public final void onDismiss() {
        int i = QuickSearch.STATE_NONE;
        this.owner.closePopup();
    }

    @Override // com.mycompany.app.view.MyPopupMenu.MyPopupListener
    public final boolean onItemClick(View view, int i) {
        QuickSearch quickSearch = this.owner;
        if (quickSearch.bodyView == null) {
            return true;
        }
        // Row 0 maps to mode 1, row 1 to mode 2 and any other row to 0, so clicking row 1 stores
        // 2.
        int i2 = 1;
        if (i != 0) {
            if (i == 1) {
                i2 = 2;
            } else {
                i2 = 0;
            }
        }
        // Choosing the mode already set does nothing; every path returns true.
        if (PrefZtri.mQckSchType == i2) {
            return true;
        }
        PrefZtri.mQckSchType = i2;
        PrefSet.setInt(quickSearch.webActivity, 17, i2, "mQckSchType");
        // 4 is View.INVISIBLE; the body stays hidden until the steps queued by QuickSearch$18$1,
        // which runs 300 ms later.
        quickSearch.bodyView.setVisibility(4);
        quickSearch.postDelayed(new QuickSearch$18$1(this), 300);
        return true;
    }
}
