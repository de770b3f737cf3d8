/*
 * Runnable that installs a pending translation control in the dialog, positioned relative to the
 * anchor view that opened it. It takes and clears pendingControl and pendingAnchor, ignores them
 * if a control is already installed, then computes a pointer position and a box for the control
 * inside the compact or full layout. The control is placed in a full-size FrameLayout that hides
 * it when tapped, and a follow-up runnable is posted.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.web.WebTransControl;

class DialogWebView$41$1 implements Runnable {
    public final DialogWebView$41 parent;

    public DialogWebView$41$1(DialogWebView$41 dialogWebView$41) {
        this.parent = dialogWebView$41;
    }

    @Override
    public final void run() {
        // Both pending fields are cleared before use, so a later run cannot pick them up again
        // even if this one returns early.
        WebTransControl webTransControl = this.parent.dialog.pendingControl;
        View view = this.parent.dialog.pendingAnchor;
        this.parent.dialog.pendingControl = null;
        this.parent.dialog.pendingAnchor = null;
        if (webTransControl != null && this.parent.dialog.transControl == null) {
            this.parent.dialog.transControl = webTransControl;
            try {
                // All positions below are relative to this layout, computed as the anchor's screen
                // coordinates minus the layout's.
                RelativeLayout relativeLayout = this.parent.dialog.isCompact ? this.parent.dialog.roundItemView : this.parent.dialog.contentLayout;
                int[] layoutPos = new int[2];
                int[] anchorPos = new int[2];
                relativeLayout.getLocationOnScreen(layoutPos);
                view.getLocationOnScreen(anchorPos);
                int pointY = 0;
                int anchorX = anchorPos[0] - layoutPos[0];
                int anchorY = anchorPos[1] - layoutPos[1];
                int width = view.getWidth();
                int height = view.getHeight();
                int layoutWidth = relativeLayout.getWidth();
                int layoutHeight = relativeLayout.getHeight();
                // pointX is the anchor's right edge less half an icon, clamped to 0..layoutWidth;
                // for example anchorX 500, width 100 and iconSize 48 give 576.
                int pointX = (anchorX + width) - (MainApp.iconSize / 2);
                if (pointX > layoutWidth) {
                    pointX = layoutWidth;
                }
                if (pointX < 0) {
                    pointX = 0;
                }
                int ctrlWidth = -1;
                int ctrlLeft = 0;
                // in landscape the control gets a fixed width, placed near the anchor
                if (layoutWidth > layoutHeight) {
                    // When the layout is wider than seven icons, the control is that wide and
                    // centred on pointX within the layout; otherwise the width stays -1
                    // (MATCH_PARENT) and the left offset stays 0.
                    int fixedWidth = MainApp.iconSize * 7;
                    if (layoutWidth > fixedWidth) {
                        ctrlWidth = fixedWidth;
                        ctrlLeft = pointX - (ctrlWidth / 2);
                        int maxLeft = layoutWidth - ctrlWidth;
                        if (ctrlLeft > maxLeft) {
                            ctrlLeft = maxLeft;
                        }
                        if (ctrlLeft < 0) {
                            ctrlLeft = 0;
                        }
                        // pointX becomes relative to the control's left edge; for example
                        // layoutWidth 1000 with iconSize 48 gives width 336, so pointX 576 yields
                        // left 408 and pointX 168.
                        pointX -= ctrlLeft;
                        int maxX = layoutWidth - ctrlLeft;
                        if (pointX > maxX) {
                            pointX = maxX;
                        }
                        if (pointX < 0) {
                            pointX = 0;
                        }
                    }
                }
                // The height is nine rows, and the top sits one icon below the anchor's top but is
                // pulled up so the control ends at the layout's bottom.
                int ctrlHeight = MainApp.rowHeight * 9;
                int ctrlTop = MainApp.iconSize + anchorY;
                int maxTop = layoutHeight - ctrlHeight;
                if (ctrlTop > maxTop) {
                    ctrlTop = maxTop;
                }
                // When the layout is shorter than the control, the top is pinned to 0 and pointY
                // becomes the anchor's vertical centre, capped by the control and layout heights;
                // a negative centre leaves pointY at 0.
                if (ctrlTop < 0) {
                    int centerY = anchorY + (height / 2);
                    if (centerY > ctrlHeight) {
                        centerY = ctrlHeight;
                    }
                    if (centerY > layoutHeight) {
                        centerY = layoutHeight;
                    }
                    if (centerY >= 0) {
                        pointY = centerY;
                    }
                    ctrlTop = 0;
                }
                this.parent.dialog.transControl.x = pointX;
                this.parent.dialog.transControl.y = pointY;
                // 4 is View.INVISIBLE, so the control is added hidden and is not made visible
                // here.
                this.parent.dialog.transControl.setVisibility(4);
                this.parent.dialog.transControl.setListener(new DialogWebView$42(this.parent.dialog));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ctrlWidth, ctrlHeight);
                if (ctrlWidth != -1) {
                    // In right-to-left layouts the same box is set as a right margin; for example
                    // 1000 - (408 + 336) = 256.
                    if (this.parent.dialog.isRtl) {
                        layoutParams.rightMargin = layoutWidth - (ctrlLeft + ctrlWidth);
                    } else {
                        layoutParams.leftMargin = ctrlLeft;
                    }
                }
                layoutParams.topMargin = ctrlTop;
                this.parent.dialog.transFrame = new FrameLayout(this.parent.dialog.context);
                this.parent.dialog.transFrame.addView(this.parent.dialog.transControl, layoutParams);
                this.parent.dialog.transFrame.setOnClickListener(new DialogWebView$43(this.parent.dialog));
                // -1, -1 makes the frame fill the layout, so taps outside the control reach the
                // frame's hide listener.
                relativeLayout.addView(this.parent.dialog.transFrame, -1, -1);
                this.parent.dialog.handler.post(new DialogWebView$44(this.parent.dialog));
            } catch (Exception e) {
                // Exceptions are only printed, and transControl was already assigned above, so it
                // stays set even if the frame was not added.
                e.printStackTrace();
            }
        }
    }
}
