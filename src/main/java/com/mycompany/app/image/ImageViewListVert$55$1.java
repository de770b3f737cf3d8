/*
 * Runs after an OCR control and its anchor button were left pending on the viewer: it takes and
 * clears both, installs the control only if none is shown yet, and lays it out over the frame view
 * near the anchor. It wires the control's actions to $56 and taps on the surrounding frame to $57,
 * then posts $58 to run after the layout pass. The control is added invisible (View.INVISIBLE).
 */
package com.mycompany.app.image;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTransOcrCtrl;

class ImageViewListVert$55$1 implements Runnable {
    public final ImageViewListVert$55 outer;

    public ImageViewListVert$55$1(ImageViewListVert$55 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        ImageViewListVert imageViewListVert = this.outer.this$0;
        WebTransOcrCtrl pendingCtrl = imageViewListVert.mPendingCtrl;
        View anchor = imageViewListVert.mPendingAnchor;
        // The pending fields are cleared even when a control is already shown, so that request is
        // dropped.
        imageViewListVert.mPendingCtrl = null;
        imageViewListVert.mPendingAnchor = null;
        if (pendingCtrl != null && imageViewListVert.mOcrCtrl == null) {
            imageViewListVert.mOcrCtrl = pendingCtrl;
            // Right-to-left layout is looked up once and cached on the viewer.
            if (!imageViewListVert.mRtlChecked) {
                imageViewListVert.mRtlChecked = true;
                imageViewListVert.mIsRtl = MainUtil.isRtl(imageViewListVert.mContext);
            }
            try {
                int[] imgPos = new int[2];
                int[] btnPos = new int[2];
                imageViewListVert.mFrameView.getLocationOnScreen(imgPos);
                anchor.getLocationOnScreen(btnPos);
                // Anchor position relative to the frame, found by subtracting the two on-screen
                // locations.
                int btnX = btnPos[0] - imgPos[0];
                int btnY = btnPos[1] - imgPos[1];
                int btnWid = anchor.getWidth();
                int btnHei = anchor.getHeight();
                int parWid = imageViewListVert.mFrameView.getWidth();
                int parHei = imageViewListVert.mFrameView.getHeight();
                int iconSize = MainApp.iconSize;
                // Aims half an icon left of the anchor's right edge, clamped to 0..parWid; e.g.
                // anchor at 300, width 48, icon 48 gives x 324.
                int x = btnX + btnWid - iconSize / 2;
                if (x > parWid) {
                    x = parWid;
                }
                if (x < 0) {
                    x = 0;
                }
                // in landscape the control gets a limited width placed near the anchor
                int leftMargin = 0;
                // Width -1 is MATCH_PARENT, kept unless the landscape branch below sets a fixed
                // width.
                int wid = -1;
                // Only in landscape with a frame wider than seven icons does the control get width
                // 7*iconSize centred on x and clamped into the frame, and x becomes relative to
                // that margin; e.g. parWid 1000, icon 48, x 500 give wid 336, leftMargin 332, x
                // 168.
                if (parWid > parHei) {
                    int maxWid = iconSize * 7;
                    if (parWid > maxWid) {
                        wid = maxWid;
                        leftMargin = x - wid / 2;
                        if (leftMargin > parWid - wid) {
                            leftMargin = parWid - wid;
                        }
                        if (leftMargin < 0) {
                            leftMargin = 0;
                        }
                        x -= leftMargin;
                        if (x > parWid - leftMargin) {
                            x = parWid - leftMargin;
                        }
                        if (x < 0) {
                            x = 0;
                        }
                    }
                }
                // Control height is 120 dp; it sits directly above the anchor, pulled up if it
                // would pass the frame bottom.
                int hei = Math.round(MainUtil.dpToPx(imageViewListVert.mContext, 120.0f));
                int topMargin = btnY - hei;
                int maxHei = parHei - hei;
                if (topMargin > maxHei) {
                    topMargin = maxHei;
                }
                int y = 0;
                // With no room above the anchor the control is pinned to the top and y becomes the
                // anchor centre, capped at the control and frame heights and left 0 if negative;
                // otherwise y is the control height.
                if (topMargin < 0) {
                    int btnCenter = btnY + btnHei / 2;
                    if (btnCenter > hei) {
                        btnCenter = hei;
                    }
                    if (btnCenter > parHei) {
                        btnCenter = parHei;
                    }
                    topMargin = 0;
                    if (btnCenter >= 0) {
                        y = btnCenter;
                    }
                } else {
                    y = hei;
                }
                WebTransOcrCtrl ocrCtrl = imageViewListVert.mOcrCtrl;
                ocrCtrl.posX = x;
                ocrCtrl.posY = y;
                ocrCtrl.setVisibility(4);
                imageViewListVert.mOcrCtrl.setListener(new ImageViewListVert$56(imageViewListVert));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wid, hei);
                if (wid != -1) {
                    // In right-to-left layouts the same offset is expressed as a right margin, the
                    // gap from the control's right edge to the frame's.
                    if (imageViewListVert.mIsRtl) {
                        params.rightMargin = parWid - (leftMargin + wid);
                    } else {
                        params.leftMargin = leftMargin;
                    }
                }
                params.topMargin = topMargin;
                imageViewListVert.mOcrFrame = new FrameLayout(imageViewListVert.mActivity);
                imageViewListVert.mOcrFrame.addView(imageViewListVert.mOcrCtrl, params);
                imageViewListVert.mOcrFrame.setOnClickListener(new ImageViewListVert$57(imageViewListVert));
                // The wrapping frame fills the frame view, so taps outside the control reach the
                // $57 listener.
                imageViewListVert.mFrameView.addView(imageViewListVert.mOcrFrame, -1, -1);
                imageViewListVert.mFrameView.post(new ImageViewListVert$58(imageViewListVert));
            } catch (Exception e) {
            }
        }
    }
}
