/*
 * First posted step in building the bottom dialog's content. It creates a vertical dialog layout
 * holding a recycler view and stores both on the activity. It then posts $28 to the main handler,
 * which fills them in.
 */
package com.mycompany.app.main.image;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyRecyclerView;

class MainImageQuick$27 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$27(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        if (activity.bottomDialog != null) {
            // Nothing is built if the dialog was released before this ran or no app context
            // exists, and in that case $28 is never posted.
            Context context = activity.appContext;
            if (context != null) {
                MyDialogLinear linearLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                MyRecyclerView myRecyclerView = LayoutSteps.newRecyclerView(context, true, false);
                // Zero height with a weight of 1 makes the recycler view take all leftover
                // vertical space in the layout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 1.0f;
                linearLayout.addView(myRecyclerView, layoutParams);
                activity.linearDialog = linearLayout;
                activity.recyclerView = myRecyclerView;
                Handler handler = activity.mainHandler;
                if (handler != null) {
                    handler.post(new MainImageQuick$28(activity));
                }
            }
        }
    }
}
