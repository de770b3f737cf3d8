/*
 * Tap handler for the right slot's empty frame and result view; it calls openSide with true for
 * the right side.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImageQuick$12 implements View.OnClickListener {
    public final MainImageQuick activity;

    public MainImageQuick$12(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainImageQuick.openSide(activity, true);
    }
}
