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
        // Clearing sizeLinear and sizeList before show() turns a repeated callback into a no-op.
        MainImageQuick activity = this.activity;
        if (activity.sizeLinear != null) {
            MyDialogBottom bottom = activity.sizeDialog;
            if (bottom != null) {
                activity.sizeLinear = null;
                activity.sizeList = null;
                bottom.show();
            }
        }
    }
}
