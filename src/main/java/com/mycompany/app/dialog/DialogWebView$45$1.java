/*
 * Runs on the handler after DialogWebView$45 and attaches the pending translation control, but
 * only if no control is attached yet. It places the control inside a new frame laid over the full
 * or main layout, near the anchor's on-screen position and clamped to the parent's bounds. It then
 * gives the control the $46 listener and the frame the $47 click listener, and posts $48 to fill
 * in and show the control. Any exception while building the layout is caught and ignored.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.web.WebTransControl;

class DialogWebView$45$1 implements Runnable {
    public final DialogWebView$45 parent;

    public DialogWebView$45$1(DialogWebView$45 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        RelativeLayout parentLayout;
        WebTransControl newControl = this.parent.webView.pendingTransControl;
        View anchorView = this.parent.webView.pendingTransAnchor;
        DialogWebView dialog = this.parent.webView;
        // The pending fields are cleared before any check, so each pending control is consumed at
        // most once, even when it is dropped because a control is already attached.
        dialog.pendingTransControl = null;
        dialog.pendingTransAnchor = null;
        if (newControl != null) {
            // Only one control is attached at a time; if one already exists, the new control is
            // discarded.
            if (this.parent.webView.transControl == null) {
                try {
                    DialogWebView layoutOwner = this.parent.webView;
                    layoutOwner.transControl = newControl;
                    if (layoutOwner.useFullLayout) {
                        parentLayout = layoutOwner.fullLayout;
                    } else {
                        parentLayout = layoutOwner.mainLayout;
                    }
                    int[] parentPos = new int[2];
                    int[] anchorPos = new int[2];
                    // Both positions are screen coordinates, so their difference is the anchor's
                    // offset inside the parent layout.
                    parentLayout.getLocationOnScreen(parentPos);
                    anchorView.getLocationOnScreen(anchorPos);
                    int offsetX = anchorPos[0] - parentPos[0];
                    int offsetY = anchorPos[1] - parentPos[1];
                    int anchorWidth = anchorView.getWidth();
                    int anchorHeight = anchorView.getHeight();
                    int parentWidth = parentLayout.getWidth();
                    int parentHeight = parentLayout.getHeight();
                    int iconSize = MainApp.iconSize;
                    // posX is the anchor's right edge minus half an icon, clamped to the range 0
                    // to parentWidth. For example, offsetX 900, anchor width 100 and iconSize 48
                    // give 900 + 100 - 24 = 976.
                    int posX = offsetX + anchorWidth - iconSize / 2;
                    if (posX > parentWidth) {
                        posX = parentWidth;
                    }
                    if (posX < 0) {
                        posX = 0;
                    }
                    // -1 is MATCH_PARENT, so in a tall layout the control spans the whole width
                    // and posX stays relative to the parent.
                    int ctrlWidth = -1;
                    int ctrlLeft = 0;
                    // in a wide layout the control gets a fixed width placed near the anchor
                    if (parentWidth > parentHeight) {
                        int maxWidth = iconSize * 7;
                        if (parentWidth > maxWidth) {
                            ctrlWidth = maxWidth;
                            // The control is 7 icons wide, centred on posX, and kept inside the
                            // parent. With parentWidth 1920 (and a smaller height) and iconSize
                            // 48, maxWidth is 336, so posX 976 gives ctrlLeft 976 - 168 = 808,
                            // which is within maxLeft 1584.
                            ctrlLeft = posX - maxWidth / 2;
                            int maxLeft = parentWidth - maxWidth;
                            if (ctrlLeft > maxLeft) {
                                ctrlLeft = maxLeft;
                            }
                            if (ctrlLeft < 0) {
                                ctrlLeft = 0;
                            }
                            int maxX = parentWidth - ctrlLeft;
                            // posX is made relative to the control's left edge and clamped to what
                            // remains of the parent; with the numbers above it becomes 976 - 808 =
                            // 168.
                            posX -= ctrlLeft;
                            if (posX > maxX) {
                                posX = maxX;
                            }
                            if (posX < 0) {
                                posX = 0;
                            }
                        }
                    }
                    // The control is nine text lines tall and starts one icon below the anchor's
                    // top. It is pulled up so that its bottom stays inside the parent.
                    int ctrlHeight = MainApp.lineHeight * 9;
                    int ctrlTop = offsetY + iconSize;
                    int maxTop = parentHeight - ctrlHeight;
                    if (ctrlTop > maxTop) {
                        ctrlTop = maxTop;
                    }
                    int posY = 0;
                    // A negative ctrlTop means the parent is shorter than the control. The control
                    // is then pinned to the top, and posY takes the anchor's vertical centre,
                    // capped by ctrlHeight and by parentHeight. For example, parentHeight 300,
                    // lineHeight 40, offsetY 100 and anchorHeight 40 give centerY 120 and posY
                    // 120. A negative centre leaves posY at 0.
                    if (ctrlTop < 0) {
                        int centerY = offsetY + anchorHeight / 2;
                        if (centerY > ctrlHeight) {
                            centerY = ctrlHeight;
                        }
                        if (centerY <= parentHeight) {
                            parentHeight = centerY;
                        }
                        ctrlTop = 0;
                        if (parentHeight >= 0) {
                            posY = parentHeight;
                        }
                    }
                    newControl.posX = posX;
                    newControl.posY = posY;
                    // The control is added invisible (4 is View.INVISIBLE) and is shown later by
                    // the posted $48.
                    newControl.setVisibility(4);
                    newControl.setListener(new DialogWebView$46(this.parent.webView));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ctrlWidth, ctrlHeight);
                    if (ctrlWidth != -1) {
                        // In right-to-left layouts the same offset becomes a right margin: 1920 -
                        // (336 + 808) = 776 with the numbers above.
                        if (this.parent.webView.isRtl) {
                            params.rightMargin = parentWidth - (ctrlWidth + ctrlLeft);
                        } else {
                            params.leftMargin = ctrlLeft;
                        }
                    }
                    params.topMargin = ctrlTop;
                    DialogWebView frameOwner = this.parent.webView;
                    // A fresh frame is built for every attach and added at MATCH_PARENT size over
                    // the parent layout. A click on the frame itself runs $47, which hides the
                    // control.
                    frameOwner.transFrame = new FrameLayout(frameOwner.context);
                    this.parent.webView.transFrame.addView(newControl, params);
                    this.parent.webView.transFrame.setOnClickListener(new DialogWebView$47(this.parent.webView));
                    parentLayout.addView(this.parent.webView.transFrame, -1, -1);
                    // $48 loads transLang, transState and isTransApplied into the control and
                    // shows it on a later pass of the handler.
                    this.parent.webView.handler.post(new DialogWebView$48(this.parent.webView));
                } catch (Exception e) {
                }
            }
        }
    }
}
