/*
 * Consumes a pending WebTransControl and anchor view from the activity and, when no control is
 * shown yet, installs it. It first updates the float or notification preferences, then computes
 * where the control sits inside mainLayout: horizontally near the anchor, vertically above or
 * below it, with every value clamped to the layout's rect. The control is wrapped in a new
 * FrameLayout that fills mainLayout, and a follow-up runnable is posted once it is added.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class WebViewActivity$409$1 implements Runnable
{
    public final WebViewActivity$409 task;

    public WebViewActivity$409$1(WebViewActivity$409 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Both pending fields are cleared before the check, so a request is consumed exactly once
        // and is dropped if a control is already present.
        WebTransControl control = this.task.activity.pendingTransControl;
        View anchor = this.task.activity.pendingTransAnchor;
        this.task.activity.pendingTransControl = null;
        this.task.activity.pendingTransAnchor = null;
        if (control != null && this.task.activity.transControl == null) {
            this.task.activity.transControl = control;
            if (PrefAlbum.mTransFloat) {
                if (this.task.activity.fltView != null) {
                    this.task.activity.fltView.setHideBlocked(true);
                }
            } else if (PrefAlbum.mTransNoti) {
                PrefAlbum.mTransNoti = false;
                // The cleared flag is kept both in the static field and in stored preferences, and
                // both address bars are told to match.
                PrefSet.setBoolean(0, this.task.activity.appContext, "mTransNoti", false);
                if (this.task.activity.topBar != null) {
                    this.task.activity.topBar.setAddrNoti(false);
                }

                if (this.task.activity.botBar != null) {
                    this.task.activity.botBar.setAddrNoti(false);
                }
            }

            try {
                // The control opens above the anchor when the float preference is set or the top
                // bar is not in use; otherwise it opens below.
                boolean above = PrefAlbum.mTransFloat || !this.task.activity.isTopBar();

                int[] location = new int[2];
                this.task.activity.mainLayout.getLocationOnScreen(location);
                // left and top are the on-screen origin of mainLayout's content, so the anchor
                // coordinates computed next are relative to that content area.
                int left = location[0] + this.task.activity.mainLayout.getPaddingLeft();
                int top = location[1] + this.task.activity.mainLayout.getPaddingTop();
                int rectWidth = this.task.activity.mainLayout.getRectWidth();
                int rectHeight = this.task.activity.mainLayout.getRectHeight();
                anchor.getLocationOnScreen(location);
                int anchorX = location[0] - left;
                int anchorY = location[1] - top;
                int anchorWidth = anchor.getWidth();
                int anchorHeight = anchor.getHeight();
                int iconSize = MainApp.iconSize;
                // Example: anchorX 500, anchorWidth 48 and iconSize 48 give posX 500 + 48 - 24 =
                // 524, then clamped into 0..rectWidth.
                int posX = anchorX + anchorWidth - iconSize / 2;
                if (posX > rectWidth) {
                    posX = rectWidth;
                }

                if (posX < 0) {
                    posX = 0;
                }

                // In a wide layout the control gets a fixed width placed around the anchor.
                int ctrlWidth = -1;
                int ctrlLeft = 0;
                // Example with rectWidth 1000, rectHeight 600 and iconSize 48: ctrlWidth is 336
                // and ctrlLeft is 524 - 168 = 356, kept within 0..664.
                if (rectWidth > rectHeight && rectWidth > iconSize * 7) {
                    ctrlWidth = iconSize * 7;
                    ctrlLeft = posX - ctrlWidth / 2;
                    if (ctrlLeft > rectWidth - ctrlWidth) {
                        ctrlLeft = rectWidth - ctrlWidth;
                    }

                    if (ctrlLeft < 0) {
                        ctrlLeft = 0;
                    }

                    // posX becomes relative to the control's own left edge, so 524 - 356 = 168 in
                    // the example.
                    posX -= ctrlLeft;
                    if (posX > rectWidth - ctrlLeft) {
                        posX = rectWidth - ctrlLeft;
                    }

                    if (posX < 0) {
                        posX = 0;
                    }
                }

                int ctrlHeight = MainApp.lineHeight * 9;
                int ctrlTop;
                int posY;
                // posY marks the control edge that faces the anchor: its bottom when above, its
                // top when below.
                if (above) {
                    ctrlTop = anchorY - ctrlHeight;
                    posY = ctrlHeight;
                } else {
                    ctrlTop = MainApp.iconSize + anchorY;
                    posY = 0;
                }

                if (ctrlTop > rectHeight - ctrlHeight) {
                    ctrlTop = rectHeight - ctrlHeight;
                }

                // When the control cannot fit above, it is pinned to the top and posY becomes the
                // anchor's vertical midpoint, limited to the control and layout heights.
                if (ctrlTop < 0) {
                    int y = anchorY + anchorHeight / 2;
                    if (y > ctrlHeight) {
                        y = ctrlHeight;
                    }

                    if (y > rectHeight) {
                        y = rectHeight;
                    }

                    posY = y < 0 ? 0 : y;
                    ctrlTop = 0;
                }

                this.task.activity.transControl.x = posX;
                this.task.activity.transControl.y = posY;
                // The value 4 is View.INVISIBLE, so the control is added hidden.
                this.task.activity.transControl.setVisibility(4);
                this.task.activity.transControl.setListener(new WebViewActivity$410(this.task.activity));
                // A width of -1 is MATCH_PARENT, used when the wide-layout branch did not set a
                // fixed width.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ctrlWidth, ctrlHeight);
                if (ctrlWidth != -1) {
                    if (this.task.activity.isRtl) {
                        // In right-to-left layouts the same horizontal offset is expressed as a
                        // right margin measured from the rect's right edge.
                        params.rightMargin = rectWidth - (ctrlLeft + ctrlWidth);
                    } else {
                        params.leftMargin = ctrlLeft;
                    }
                }

                params.topMargin = ctrlTop;
                this.task.activity.transFrame = new FrameLayout(this.task.activity);
                this.task.activity.transFrame.addView(this.task.activity.transControl, params);
                this.task.activity.transFrame.setOnClickListener(new WebViewActivity$411(this.task.activity));
                // The frame is added with -1, -1, so it fills mainLayout and receives clicks
                // outside the control.
                this.task.activity.mainLayout.addView(this.task.activity.transFrame, -1, -1);
                this.task.activity.mainLayout.post(new WebViewActivity$412(this.task.activity));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
