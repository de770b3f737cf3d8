/*
 * Builds the two corner views headerTopLeft and headerTopRight once. It syncs them with the
 * floating group's visibility, applies the round background, and adds them to the top corners of
 * contentLayout. Each view is a cornerSize square pushed down by barHeight.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class MainListView$63 implements Runnable {
    public final MainListView This;

    public MainListView$63(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        Context context = This.context;
        // Because the views are created only when both fields are null, a second run after success
        // returns here. A missing content layout or floating group also stops the build.
        if (This.headerTopLeft != null ||
                This.headerTopRight != null ||
                This.contentLayout == null ||
                This.floatingGroup == null) {
            return;
        }
        This.headerTopLeft = new View(context);
        This.headerTopRight = new View(context);
        // Visibility and background are set before the views are attached to contentLayout.
        This.setFloatingVisible(This.floatingGroup.getVisibility() ==
                View.VISIBLE);
        This.applyRoundBackground();
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(MainApp.cornerSize, MainApp.cornerSize);
        params.gravity = Gravity.START | Gravity.TOP;
        params.topMargin = MainApp.barHeight;
        FrameLayout.LayoutParams params1 =
                new FrameLayout.LayoutParams(MainApp.cornerSize, MainApp.cornerSize);
        params1.gravity = Gravity.END | Gravity.TOP;
        params1.topMargin = MainApp.barHeight;
        // Any exception from addView is swallowed. The fields then stay non-null, so later runs
        // will not try to add the views again.
        try {
            This.contentLayout.addView(This.headerTopLeft, params);
            This.contentLayout.addView(This.headerTopRight, params1);
        } catch (Exception e) {
            // ignore
        }
    }
}
