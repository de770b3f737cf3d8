/*
 * Dismisses the filter guide on a click, with the same steps as the touch listener.
 */
package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class MainListView$69 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$69(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        // The flag check means the preference is written only on the first click after the guide
        // shows, not on later ones.
        if (PrefRead.isGuideShown) {
            PrefRead.isGuideShown = false;
            PrefSet.setBoolean(8, this.listView.context, "mGuideFilter", false);
        }
        if (this.listView.fadeFrame != null) {
            this.listView.fadeFrame.hide(true);
        }
    }
}
