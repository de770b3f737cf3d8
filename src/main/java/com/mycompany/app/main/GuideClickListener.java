/*
 * Dismisses the filter guide when its box is clicked: turns the shown flag off in memory and in
 * stored preferences, then fades the overlay out.
 */
package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class GuideClickListener implements View.OnClickListener {
    public final MainListView listView;

    @Override
    public final void onClick(View view) {
        // The flag check means the preference is written only while the guide is still marked as
        // shown.
        if (PrefRead.isGuideShown) {
            PrefRead.isGuideShown = false;
            PrefSet.setBoolean(8, listView.context, "mGuideFilter", false);
        }
        if (listView.guideFrame != null) {
            listView.guideFrame.fadeOut(true);
        }
    }

    public GuideClickListener(MainListView listView) {
        this.listView = listView;
    }
}
