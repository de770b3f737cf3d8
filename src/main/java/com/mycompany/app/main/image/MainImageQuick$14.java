/*
 * Tap handler for the right slot's button; it opens the image, camera and URL menu for the right
 * side.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImageQuick$14 implements View.OnClickListener {
    public final MainImageQuick activity;

    public MainImageQuick$14(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPopupMenu(v, true);
    }
}
