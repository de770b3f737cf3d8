/*
 * Cancel click: in crop mode it restores the layout and leaves crop mode while keeping the
 * activity open; otherwise it finishes the activity.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImageQuick$7 implements View.OnClickListener {
    public final MainImageQuick activity;

    public MainImageQuick$7(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainImageQuick activity = this.activity;
        if (activity.cropMode) {
            activity.restoreLayout();
            activity.setCropMode(false);
            return;
        }
        activity.finish();
    }
}
