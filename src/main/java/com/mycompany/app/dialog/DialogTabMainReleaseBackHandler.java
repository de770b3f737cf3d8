/*
 * After a back release, builds a TabSubView from the attach values saved on DialogTabMain and
 * prepares it. It then posts DialogTabMainSubViewAttach so the view is added to the root layout on
 * a later handler turn.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.quick.TabSubView;

import java.util.List;

class DialogTabMainReleaseBackHandler implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain main;

    public DialogTabMainReleaseBackHandler(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // com.mycompany.app.dialog.DialogTabMain.ReleaseBackListener
    public void onReleaseBack() {
        DialogTabMain mainVar = main;
        int attachGap = mainVar.attachGap;
        int attachLeft = mainVar.attachLeft;
        int attachTop = mainVar.attachTop;
        List attachList = mainVar.attachList;
        long attachTab = mainVar.attachTab;
        int attachTabScroll = mainVar.attachTabScroll;
        // attachList is taken and cleared before the check below, so the saved list is used at
        // most once, even when no sub view is built.
        mainVar.attachList = null;
        // A sub view is built only when rootLayout exists and no sub view is held yet.
        if (!(mainVar.rootLayout == null || mainVar.subView != null)) {
            TabSubView tabSubView = new TabSubView(mainVar.activity);
            mainVar.subView = tabSubView;
            // columnCount is read from DialogTabMain at this moment, while the other layout values
            // come from the saved attach fields.
            tabSubView.setData(mainVar.activity, null, attachGap, attachLeft, mainVar.columnCount, attachTop, attachList, attachTab, attachTabScroll, mainVar.isSecondList, new DialogTabMainSubViewListener(mainVar));
            mainVar.subView.prepare();
            Handler handler = mainVar.handler;
            if (handler != null) {
                handler.post(new DialogTabMainSubViewAttach(mainVar));
            }
        }
    }
}
