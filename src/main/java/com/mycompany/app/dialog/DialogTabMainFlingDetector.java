package com.mycompany.app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;

/**
 * Turns a fast horizontal fling on a swiped tab into a fling-out of that item.
 */
class DialogTabMainFlingDetector extends GestureDetector.SimpleOnGestureListener {
    public final DialogTabMain main;

    public DialogTabMainFlingDetector(DialogTabMain mainVar) {
        super();
        main = mainVar;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float x, float y) {
        // Flings that are mostly vertical get only the default handling.
        if (Math.abs(x) > Math.abs(y)) {
            DialogTabMain mainVar = main;
            // A fling counts only if it is faster than 100 px/s in the swipe direction, swiping is
            // enabled, a tab is under the swipe, and the drag passed swipeMinDistance the same
            // way.
            if (x > 100.0f) {
                if (!mainVar.swipeEnabled || mainVar.swipePosition == -1 || !(mainVar.swipeDistance > MainApp.swipeMinDistance)) {
                    return super.onFling(motionEvent, motionEvent2, x, y);
                }
                // Swiping is disabled, so one gesture flings out only one item.
                mainVar.swipeEnabled = false;
            } else if (!(x < -100.0f) || !mainVar.swipeEnabled || mainVar.swipePosition == -1 || !(mainVar.swipeDistance < -MainApp.swipeMinDistance)) {
                return super.onFling(motionEvent, motionEvent2, x, y);
            } else {
                mainVar.swipeEnabled = false;
            }
            if (mainVar.isSecondList) {
                DialogTabMain.TabGrid tabGrid = mainVar.secondGrid;
                if (tabGrid != null) {
                    tabGrid.flingItem(mainVar.swipePosition);
                }
            } else {
                DialogTabMain.TabGrid tabGrid2 = mainVar.firstGrid;
                if (tabGrid2 != null) {
                    tabGrid2.flingItem(mainVar.swipePosition);
                }
            }
        }
        return super.onFling(motionEvent, motionEvent2, x, y);
    }
}
