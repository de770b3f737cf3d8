/*
 * Tap handler for the left slot's button; it opens the image, camera and URL menu for the left
 * side.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImageQuick$13 implements View.OnClickListener {
    public final MainImageQuick activity;

    public MainImageQuick$13(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPopupMenu(v, false);
    }
}
