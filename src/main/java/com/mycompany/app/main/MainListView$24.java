/*
 * Attaches the prepared bottom bar to the bottom of contentLayout, with a height of unitSize +
 * barHeight. Each label slot that is set is made visible and given its click handler, and slots
 * left null get nothing. Finally the theme and animation step is posted, but only when rootLayout
 * exists.
 */
package com.mycompany.app.main;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class MainListView$24 implements Runnable {
    public final MainListView listView;
    public MainListView$24(MainListView listView) { this.listView = listView; }
    @Override
    public final void run() {
        if (listView.contentLayout == null || listView.bottomBar == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                MainApp.unitSize + MainApp.barHeight);
        params.gravity = Gravity.BOTTOM;
        listView.contentLayout.addView(listView.bottomBar, params);
        if (listView.firstLabel != null) {
            listView.firstLabel.setVisibility(View.VISIBLE);
            listView.firstLabel.setOnClickListener(new MainListView$25(listView));
        }

        if (listView.secondLabel != null) {
            listView.secondLabel.setVisibility(View.VISIBLE);
            listView.secondLabel.setOnClickListener(new MainListView$26(listView));
        }

        if (listView.thirdLabel != null) {
            listView.thirdLabel.setVisibility(View.VISIBLE);
            listView.thirdLabel.setOnClickListener(new MainListView$27(listView));
        }

        if (listView.fourthLabel != null) {
            listView.fourthLabel.setVisibility(View.VISIBLE);
            listView.fourthLabel.setOnClickListener(new MainListView$28(listView));
        }

        if (listView.fifthLabel != null) {
            listView.fifthLabel.setVisibility(View.VISIBLE);
            listView.fifthLabel.setOnClickListener(new MainListView$29(listView));
        }

        if (listView.sixthLabel != null) {
            listView.sixthLabel.setVisibility(View.VISIBLE);
            listView.sixthLabel.setOnClickListener(new MainListView$30(listView));
        }

        // The seventh (extract) label gets its listener for every type that filled it, but it is
        // shown only for listType 1. For types 2 and 3 it is set to GONE.
        if (listView.seventhLabel != null) {
            if (listView.listType == 1) {
                listView.seventhLabel.setVisibility(View.VISIBLE);
            } else {
                listView.seventhLabel.setVisibility(View.GONE);
            }
            listView.seventhLabel.setOnClickListener(new MainListView$39(listView));
        }

        if (listView.rootLayout != null) {
            listView.rootLayout.post(new MainListView$32(listView));
        }
    }
}
