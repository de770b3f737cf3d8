/*
 * Opens a two-item popup under the clicked view that offers URL prefixes. It does nothing while
 * urlPopup already holds a menu. QuickAdd$26 applies the picked prefix and clears the popup fields
 * on dismiss.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class QuickAdd$13 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$13(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.urlPopup == null) {
            if (this.owner.urlPopup != null) {
                this.owner.curPopup = null;
                this.owner.urlPopup.dismiss();
                this.owner.urlPopup = null;
            }

            if (view != null) {
                ArrayList<MyPopupAdapter.PopMenuItem> items = new ArrayList<>();
                items.add(new MyPopupAdapter.PopMenuItem(0, "https://"));
                items.add(new MyPopupAdapter.PopMenuItem(1, "www."));
                // The same menu is kept in urlPopup and in curPopup; both must be cleared
                // together, as QuickAdd$26.onDismiss does.
                this.owner.curPopup = this.owner.urlPopup =
                        new MyPopupMenu(this.owner, this.owner.mainLayout, view, items, MainApp.isDarkMode, new QuickAdd$26(this.owner));
            }
        }
    }
}
