/*
 * Tap handler for the left slot's empty frame and result view; it calls openSide with false for
 * the left side.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImageQuick$11 implements View.OnClickListener {
    public final MainImageQuick activity;

    public MainImageQuick$11(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainImageQuick.openSide(activity, false);
    }
}
