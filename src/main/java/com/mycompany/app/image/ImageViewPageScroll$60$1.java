/*
 * Main-thread step that attaches a pending OCR control next to its anchor view. The pending
 * control and anchor are taken and cleared. The control is adopted only if none is attached. RTL
 * is checked once per scroller. Positions are measured relative to the main layout. The control is
 * placed in a new full-size frame that is added to the layout, and a follow-up runnable is posted
 * after that.
 */
package com.mycompany.app.image;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTransOcrCtrl;

class ImageViewPageScroll$60$1 implements Runnable {
    public final ImageViewPageScroll$60 ocrRunnable;

    public ImageViewPageScroll$60$1(ImageViewPageScroll$60 imageViewPageScroll$60) {
        this.ocrRunnable = imageViewPageScroll$60;
    }

    public final void run() {
        WebTransOcrCtrl webTransOcrCtrl = this.ocrRunnable.pageScroll.mPendingOcrCtrl;
        View view = this.ocrRunnable.pageScroll.mPendingAnchor;
        this.ocrRunnable.pageScroll.mPendingOcrCtrl = null;
        this.ocrRunnable.pageScroll.mPendingAnchor = null;
        // A pending control is dropped when one is already attached, since the pending fields were
        // cleared above.
        if (webTransOcrCtrl != null) {
            if (this.ocrRunnable.pageScroll.mOcrCtrl == null) {
                this.ocrRunnable.pageScroll.mOcrCtrl = webTransOcrCtrl;
                if (!this.ocrRunnable.pageScroll.mRtlChecked) {
                    this.ocrRunnable.pageScroll.mRtlChecked = true;
                    this.ocrRunnable.pageScroll.mIsRtl = MainUtil.isRtl(this.ocrRunnable.pageScroll.mContext);
                }
                try {
                    int[] iArr = new int[2];
                    int[] iArr2 = new int[2];
                    this.ocrRunnable.pageScroll.mMainLayout.getLocationOnScreen(iArr);
                    view.getLocationOnScreen(iArr2);
                    int posY = 0;
                    // The anchor's offset inside the main layout is the difference of their screen
                    // locations.
                    int anchorX = iArr2[0] - iArr[0];
                    int anchorY = iArr2[1] - iArr[1];
                    int width = view.getWidth();
                    int height = view.getHeight();
                    int layoutWidth = this.ocrRunnable.pageScroll.mMainLayout.getWidth();
                    int layoutHeight = this.ocrRunnable.pageScroll.mMainLayout.getHeight();
                    int iconSize = MainApp.iconSize;
                    // place the control near the anchor, kept inside the main layout
                    int posX = (anchorX + width) - (iconSize / 2);
                    if (posX > layoutWidth) {
                        posX = layoutWidth;
                    }
                    if (posX < 0) {
                        posX = 0;
                    }
                    int left;
                    int ctrlWidth;
                    // Only a landscape layout wider than seven icons gets a fixed-width box;
                    // otherwise ctrlWidth -1 (MATCH_PARENT) spans the full width from left 0.
                    if (layoutWidth > layoutHeight) {
                        ctrlWidth = iconSize * 7;
                        if (layoutWidth > ctrlWidth) {
                            // The box is centered on posX and clamped inside the layout. E.g.
                            // layoutWidth 1600, ctrlWidth 700 and posX 650 give left 300.
                            left = posX - (ctrlWidth / 2);
                            int maxLeft = layoutWidth - ctrlWidth;
                            if (left > maxLeft) {
                                left = maxLeft;
                            }
                            if (left < 0) {
                                left = 0;
                            }
                            // posX becomes relative to the box, so 650 - 300 gives 350, its
                            // center.
                            posX -= left;
                            int maxX = layoutWidth - left;
                            if (posX > maxX) {
                                posX = maxX;
                            }
                            if (posX < 0) {
                                posX = 0;
                            }
                        } else {
                            left = 0;
                            ctrlWidth = -1;
                        }
                    } else {
                        left = 0;
                        ctrlWidth = -1;
                    }
                    // The box is 120dp tall, and top tries to put its bottom edge at the anchor's
                    // top.
                    int round = Math.round(MainUtil.dpToPx(this.ocrRunnable.pageScroll.mContext, 120.0f));
                    int top = anchorY - round;
                    int maxTop = layoutHeight - round;
                    if (top > maxTop) {
                        top = maxTop;
                    }
                    // When the box won't fit above, it moves to the top and posY marks the
                    // anchor's middle, capped at the box height and the layout height. E.g. round
                    // 300, anchorY 100 and height 200 give posY 200.
                    if (top < 0) {
                        int limit = anchorY + (height / 2);
                        if (limit > round) {
                            limit = round;
                        }
                        if (limit <= layoutHeight) {
                            layoutHeight = limit;
                        }
                        top = 0;
                        if (layoutHeight >= 0) {
                            posY = layoutHeight;
                        }
                    } else {
                        // When the box fits above the anchor, posY is the box's bottom, where the
                        // anchor begins.
                        posY = round;
                    }
                    this.ocrRunnable.pageScroll.mOcrCtrl.posX = posX;
                    this.ocrRunnable.pageScroll.mOcrCtrl.posY = posY;
                    // 4 is View.INVISIBLE, so the control is laid out hidden; the runnable posted
                    // after the add runs once it is in the layout.
                    this.ocrRunnable.pageScroll.mOcrCtrl.setVisibility(4);
                    this.ocrRunnable.pageScroll.mOcrCtrl.setListener(new ImageViewPageScroll$61(this.ocrRunnable.pageScroll));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ctrlWidth, round);
                    if (ctrlWidth != -1) {
                        // In RTL the same box position is given as a distance from the right edge,
                        // e.g. 1600 - (300 + 700) = 600.
                        if (this.ocrRunnable.pageScroll.mIsRtl) {
                            layoutParams.rightMargin = layoutWidth - (left + ctrlWidth);
                        } else {
                            layoutParams.leftMargin = left;
                        }
                    }
                    layoutParams.topMargin = top;
                    this.ocrRunnable.pageScroll.mOcrFrame = new FrameLayout(this.ocrRunnable.pageScroll.mActivity);
                    this.ocrRunnable.pageScroll.mOcrFrame.addView(this.ocrRunnable.pageScroll.mOcrCtrl, layoutParams);
                    this.ocrRunnable.pageScroll.mOcrFrame.setOnClickListener(new ImageViewPageScroll$62(this.ocrRunnable.pageScroll));
                    this.ocrRunnable.pageScroll.mMainLayout.addView(this.ocrRunnable.pageScroll.mOcrFrame, -1, -1);
                    this.ocrRunnable.pageScroll.mMainLayout.post(new ImageViewPageScroll$63(this.ocrRunnable.pageScroll));
                } catch (Exception e) {
                }
            }
        }
    }
}
