/*
 * Forwards clicks on its view to the list listener's onEditClick, and does nothing while no
 * listener is attached.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView2$4 implements View.OnClickListener {
    public final MainListView2 listView;

    public MainListView2$4(MainListView2 view) {
        this.listView = view;
    }

    @Override
    public void onClick(View view) {
        MainListView2 view2 = this.listView;
        MainListListener listener = view2.listener;
        if (listener != null) {
            listener.onEditClick();
        }
    }
}
