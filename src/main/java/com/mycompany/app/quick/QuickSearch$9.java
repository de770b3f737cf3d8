package com.mycompany.app.quick;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mycompany.app.main.MainApp;

class QuickSearch$9 extends ViewOutlineProvider {
    public final QuickSearch owner;

    public QuickSearch$9(QuickSearch quickSearch) {
        this.owner = quickSearch;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (view != null && outline != null) {
            // With neither flag set, no outline is set. Example: radius 16 and height 100 with
            // only roundTop give a rect from 0 to 116, which puts the lower corners outside the
            // view.
            int i = MainApp.cornerRadius;
            QuickSearch quickSearch = this.owner;
            if (!quickSearch.roundTop || !quickSearch.roundBottom) {
                boolean z = quickSearch.roundTop;
                if (z) {
                    // extend past the bottom edge so only the top corners are rounded
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + i, i);
                } else if (quickSearch.roundBottom) {
                    // start above the top edge so only the bottom corners are rounded
                    outline.setRoundRect(0, -i, view.getWidth(), view.getHeight(), i);
                }
            } else {
                // With both flags set, all four corners are rounded.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), i);
            }
        }
    }
}
