/*
 * Click handler that opens the home popup with two entries, ids 0 and 1, anchored to the clicked
 * view inside the main layout, with MainImagePreview$32 handling picks.
 */
package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class MainImagePreview$8 implements View.OnClickListener {
    public final MainImagePreview owner;

    public MainImagePreview$8(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // An open home popup blocks a second one.
        if (owner.homePopup != null) {
            return;
        }
        owner.closeHomePopup();
        if (view == null) {
            return;
        }
        if (owner.controlFrame != null) {
            // Auto-hide is turned off so the control frame stays visible while the popup is open.
            owner.controlFrame.setAutoHide(false);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MyPopupAdapter.PopMenuItem(0, R.string.soul_home));
        arrayList.add(new MyPopupAdapter.PopMenuItem(1, R.string.phone_home));
        owner.homePopup = new MyPopupMenu(owner, owner.mainLayout, view, arrayList, true, new MainImagePreview$32(owner));
        // popupMenu tracks whichever popup is current; the popup listeners clear it on dismiss.
        owner.popupMenu = owner.homePopup;
    }
}
