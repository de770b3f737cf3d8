/*
 * Runs from the handler after construction and builds the menu's view tree: a dialogRelative
 * holding a scrollable recycler view with the app's list padding, then hands off to
 * DialogTabMenu$2 to fill it.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyRecyclerView;

class DialogTabMenu$1 implements Runnable
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$1(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void run()
    {
        Context context = this.dialog.context;
        // A null context means dismiss has already run, so no views are built for a dialog that is
        // gone.
        if (context == null) {
            return;
        }
        MyDialogRelative dialogRelative = new MyDialogRelative(context, 0);
        MyRecyclerView recyclerView = new MyRecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = MainApp.listPadTop;
        layoutParams.bottomMargin = MainApp.listPadBottom;
        dialogRelative.addView(recyclerView, layoutParams);
        // Both fields are stored before DialogTabMenu$2 is posted, because that runnable reads
        // dialogRelative and recyclerView.
        this.dialog.dialogRelative = dialogRelative;
        this.dialog.recyclerView = recyclerView;
        DialogTabMenu dialogTabMenu = this.dialog;
        Handler handler = dialogTabMenu.handler;
        if (handler != null) {
            handler.post(new DialogTabMenu$2(dialogTabMenu));
        }
    }
}
