/*
 * Opens the tab sub view after a back release. It reads the pending sub index, position, tags, id
 * and mode from DialogTabMain, builds a TabSubView wired to a new TabSubHandler, and posts
 * ShowSubViewRunnable to attach the view to the container.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;

import java.util.ArrayList;

class SubViewShowListener implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain main;

    public SubViewShowListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onRelease() {
        final int subIndex = main.subIndex;
        final int subLeft = main.subLeft;
        final int subTop = main.subTop;
        ArrayList subTags = main.subList;
        final long subId = main.subId;
        final int subMode = main.subMode;

        // Only the tag list is cleared, and it is cleared before the checks, so it is dropped even
        // when no view is built; if a sub view already exists, no second one is made.
        main.subList = null;

        if ( main.container == null || main.subView != null) {
            return;
        }

        main.subView = new TabSubView(main.context);

        main.subView.setTabInfo(main.context, null, subIndex, subLeft, main.subWidth, subTop, subTags, subId, subMode, main.isGrid, new TabSubHandler(main));
        main.subView.initView();
        if (main.handler != null) {
            final ShowSubViewRunnable showSubViewRunnable = new ShowSubViewRunnable(main);
            main.handler.post(showSubViewRunnable);
        }
    }
}
