/*
 * Once the bottom dialog has created its view, this clears the activity's references to the
 * content layout and recycler view that were handed to the dialog, then shows the dialog. A null
 * linearDialog or bottomDialog means the dialog was released, and then nothing is shown.
 */
package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class MainImageQuick$30 implements MyDialogBottom.BotViewListener {
    public final MainImageQuick activity;

    public MainImageQuick$30(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewCreated(View bottomView) {
        MainImageQuick activity = this.activity;
        if (activity.linearDialog != null) {
            MyDialogBottom bottom = activity.bottomDialog;
            if (bottom != null) {
                activity.linearDialog = null;
                activity.recyclerView = null;
                bottom.show();
            }
        }
    }
}
