/*
 * First posted setup step of the URL dialog: it builds a relative container holding a vertically
 * scrolling recycler, stores both on the dialog, then posts the step that fills the list.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyRecyclerView;

class DialogSetUrl$1 implements Runnable {
    public final DialogSetUrl dialog;

    public DialogSetUrl$1(DialogSetUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogSetUrl dialog = this.dialog;
        Context context = dialog.mContext;
        // dismiss() sets mContext to null, so after dismissal nothing is built and no later step
        // is posted.
        if (context != null) {
            MyDialogRelative relative = new MyDialogRelative(context, 0);
            MyRecyclerView recyclerView = new MyRecyclerView(context);
            recyclerView.setVerticalScrollBarEnabled(true);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the app margins keep
            // space above and below the list.
            RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(-1, -2);
            rvParams.topMargin = MainApp.marginTop;
            rvParams.bottomMargin = MainApp.marginBottom;
            relative.addView(recyclerView, rvParams);
            dialog.mRelative = relative;
            dialog.mRecyclerView = recyclerView;
            Handler handler = dialog.handler;
            if (handler != null) {
                handler.post(new DialogSetUrl$2(dialog));
            }
        }
    }
}
