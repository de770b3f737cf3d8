/*
 * Runnable that installs the staged translation control as an overlay on the dialog's root
 * relativeLayout. It takes the control and dim view staged on DialogWebView, measures the dim view
 * against the root, and derives the frame's size, margins and arrow position from that offset.
 * When the root is wider than tall and wider than seven item sizes, the frame narrows to that
 * width around the arrow; otherwise it spans the full width. The frame sits in a full-size
 * FrameLayout added to the root, and DialogWebView$37 is then posted to the handler.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.web.WebTransControl;

class DialogWebView$34$1 implements Runnable {

    public final DialogWebView$34 parent;

    public DialogWebView$34$1(DialogWebView$34 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        final DialogWebView owner = parent.dialog;
        final WebTransControl newControl = owner.transOverlay;
        final View newDimView = owner.dimView;
        owner.transOverlay = null;
        owner.dimView = null;
        // The staged fields are already cleared, so if a control is already installed the new one
        // is discarded.
        if (newControl == null || owner.transControl != null) { return; }
        owner.transControl = newControl;

        try {
            int[] rootLoc = new int[2];
            int[] dimLoc = new int[2];
            owner.relativeLayout.getLocationOnScreen(rootLoc);
            newDimView.getLocationOnScreen(dimLoc);
            int arrowY = 0;
            int dx = dimLoc[0] - rootLoc[0];
            int dy = dimLoc[1] - rootLoc[1];
            int selectedWidth = newDimView.getWidth();
            int selectedHeight = newDimView.getHeight();
            int rootWidth = owner.relativeLayout.getWidth();
            int rootHeight = owner.relativeLayout.getHeight();
            int arrowSize = MainApp.itemSize;

            // The arrow aims half an item size left of the dim view's right edge, e.g. dx 100,
            // width 200, item 48 gives 276, then it is clamped to the root width.
            int arrowX = dx + selectedWidth - arrowSize/2;
            if (arrowX > rootWidth) {
                arrowX = rootWidth;
            }
            if (arrowX < 0) {
                arrowX = 0;
            }

            int frameWidth = FrameLayout.LayoutParams.MATCH_PARENT;
            int frameLeft = 0;
            if (rootWidth > rootHeight) {
                int controlWidth = arrowSize * 7;
                if (rootWidth > controlWidth) {
                    frameWidth = controlWidth;
                    // Centre the frame on the arrow and clamp it inside the root, e.g. root 1000,
                    // item 48 gives width 336; arrow 900 gives left 732, capped to 664.
                    frameLeft = arrowX - controlWidth / 2;
                    if (frameLeft > rootWidth - controlWidth) {
                        frameLeft = rootWidth - controlWidth;
                    }
                    if (frameLeft < 0) {
                        frameLeft = 0;
                    }
                    // The arrow becomes relative to the frame's left edge, e.g. 900 minus 664
                    // gives 236.
                    arrowX -= frameLeft;
                    if (arrowX > rootWidth - frameLeft) {
                        arrowX = rootWidth - frameLeft;
                    }
                    if (arrowX < 0) {
                        arrowX = 0;
                    }
                }
            }

            int frameHeight = MainApp.paddingSize * 9;
            // The frame starts one item size below the dim view's top and is pulled up if it would
            // overflow the root's bottom.
            int frameTop = MainApp.itemSize + dy;
            if (frameTop > rootHeight - frameHeight) {
                frameTop = rootHeight - frameHeight;
            }
            // 위쪽 공간이 부족하면 화살표 위치를 대신 지정
            if (frameTop < 0) {
                // The arrow points at the dim view's vertical centre, capped to the frame and root
                // heights; a negative value leaves arrowY at 0.
                int arrowTop = dy + selectedHeight/2;
                if (arrowTop > frameHeight) {
                    arrowTop = frameHeight;
                }
                if (arrowTop > rootHeight) {
                    arrowTop = rootHeight;
                }
                if (arrowTop >= 0) {
                    arrowY = arrowTop;
                }
                frameTop = 0;
            }

            owner.transControl.arrowX = arrowX;
            owner.transControl.arrowY = arrowY;
            owner.transControl.setVisibility(View.INVISIBLE);
            owner.transControl.setListener(new DialogWebView$35(owner));

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    frameWidth, frameHeight);
            if (frameWidth != FrameLayout.LayoutParams.MATCH_PARENT) {
                if (owner.swapNavi) {
                    // With swapped navigation the same horizontal offset is expressed as a right
                    // margin.
                    frameParams.rightMargin = rootWidth - (frameLeft + frameWidth);
                } else {
                    frameParams.leftMargin = frameLeft;
                }
            }
            frameParams.topMargin = frameTop;

            owner.transLayout = new FrameLayout(owner.context);
            owner.transLayout.addView(owner.transControl, frameParams);
            owner.transLayout.setOnClickListener(new DialogWebView$36(owner));
            owner.relativeLayout.addView(owner.transLayout, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            owner.handler.post(new DialogWebView$37(owner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
