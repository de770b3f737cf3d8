/*
 * Sets up the top action bar once the root frame exists. The action text reads apply and starts
 * disabled, $6 handles its clicks and $7 handles the cancel text. It then posts $8 to start
 * orientation tracking.
 */
package com.mycompany.app.main.image;

import android.os.Handler;

import com.mycompany.app.soulbrowser.R;

class MainImageQuick$5 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$5(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        // With a null root frame, no listeners are set and $8 is never posted.
        if (activity.rootFrame != null) {
            activity.actionText.setText(R.string.apply);
            activity.setApplyEnabled(false);
            activity.actionText.setOnClickListener(new MainImageQuick$6(activity));
            activity.cancelText.setOnClickListener(new MainImageQuick$7(activity));
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new MainImageQuick$8(activity));
            }
        }
    }
}
