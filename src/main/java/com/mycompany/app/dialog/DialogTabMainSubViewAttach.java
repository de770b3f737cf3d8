/*
 * Runs on the handler after DialogTabMainReleaseBackHandler has built the sub view. It adds the
 * view to rootLayout, then starts its show.
 */
package com.mycompany.app.dialog;

import android.view.ViewGroup;

import com.mycompany.app.quick.TabSubView;

class DialogTabMainSubViewAttach implements Runnable {
    public final DialogTabMain main;

    public DialogTabMainSubViewAttach(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMain mainVar = main;
        ViewGroup viewGroup = mainVar.rootLayout;
        if (viewGroup != null) {
            TabSubView subView = mainVar.subView;
            if (subView != null) {
                // -1 is MATCH_PARENT, so the sub view fills the root layout in both directions.
                viewGroup.addView(subView, -1, -1);
                mainVar.subView.startShow();
            }
        }
    }
}
