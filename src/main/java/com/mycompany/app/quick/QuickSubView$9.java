/*
 * Sizes and places the floating quick list around the last touch point, along with its header,
 * bar, start and end views, then queues follow-up work on the UI thread. The row count, capped at
 * four, and the column count give the list size, which is clamped to the view's size minus edge
 * margins. mTouchX and mTouchY are rewritten from view coordinates into offsets inside the list.
 * The bounds are stored in mListLeft through mListBottom, and right-to-left layouts mirror the
 * horizontal margins.
 */
package com.mycompany.app.quick;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class QuickSubView$9 implements Runnable {
    public final QuickSubView subView;

    public QuickSubView$9(QuickSubView subView) {
        this.subView = subView;
    }

    @Override
    public final void run() {
        if (this.subView.mListener != null) {
            if (this.subView.mListView != null) {
                // Rows are the ceiling of items over columns: 10 items in 4 columns give 2 plus 1
                // for the remainder, so 3 rows.
                int showRow = this.subView.mItemCount / this.subView.mColumnCount;
                if (this.subView.mItemCount % this.subView.mColumnCount != 0) {
                    showRow++;
                }
                if (showRow > 4) {
                    showRow = 4;
                }
                // Each column is at most five horizontal pads wide, plus one pad for the whole
                // list; for example, item width 200, pad 30 and 3 columns give min(200,150)*3+30 =
                // 480.
                int listWidth = Math.min(this.subView.mItemWidth, MainApp.QUICK_PAD_W * 5) * this.subView.mColumnCount + MainApp.QUICK_PAD_W;
                int listHeight = MainApp.QUICK_PAD_H + (this.subView.mItemHeight * showRow);
                int vw = this.subView.getWidth();
                int vh = this.subView.getHeight() - this.subView.getPaddingBottom();
                // fixHeight leaves an edge margin above and below; if that is less than one row
                // plus a margin, the full height is used and the list is pinned to the top.
                int fixHeight = vh - (MainApp.edgeMargin * 2);
                boolean isTop = false;
                if (fixHeight < this.subView.mItemHeight + MainApp.edgeMargin) {
                    fixHeight = vh;
                    isTop = true;
                }
                if (listWidth > vw) {
                    listWidth = vw;
                }
                if (listHeight > fixHeight) {
                    listHeight = fixHeight;
                }
                boolean isRtl = MainUtil.isRtl(this.subView.mContext);
                int posX = this.subView.mTouchX;
                if (isRtl) {
                    // A nonzero offset from PrefTts shifts the touch X only in full view; RTL and
                    // LTR use separate offsets.
                    if (PrefTts.OFFSET_RTL != 0) {
                        boolean property = false;
                        if (this.subView.mListener == null) {
                            property = MainUtil.isFullScreen(this.subView.mContext);
                        } else {
                            property = this.subView.mListener.isFullView();
                        }
                        if (property) {
                            posX = posX + PrefTts.OFFSET_RTL;
                        }
                    }
                } else if (PrefTts.OFFSET_LTR != 0) {
                    boolean property2 = false;
                    if (this.subView.mListener == null) {
                        property2 = MainUtil.isFullScreen(this.subView.mContext);
                    } else {
                        property2 = this.subView.mListener.isFullView();
                    }
                    if (property2) {
                        posX = posX + PrefTts.OFFSET_LTR;
                    }
                }
                // posX is clamped to the range 0 to vw minus listWidth, and mTouchX keeps how far
                // the touch lies past the clamped edge; with vw 1000, width 480 and touch 700,
                // right is 520, posX is 520 and mTouchX is 180, and an unclamped posX sets mTouchX
                // to 0.
                if (posX < 0) {
                    this.subView.mTouchX = 0;
                    posX = 0;
                } else {
                    int right = vw - listWidth;
                    if (posX > right) {
                        this.subView.mTouchX = this.subView.mTouchX - right;
                        posX = right;
                    } else {
                        this.subView.mTouchX = 0;
                    }
                }
                if (isRtl) {
                    // In RTL the offset is measured from the list's right edge instead, for
                    // example 480 - 180 = 300.
                    this.subView.mTouchX = listWidth - this.subView.mTouchX;
                }
                // Keeps the horizontal touch offset within the list width.
                if (this.subView.mTouchX < 0) {
                    this.subView.mTouchX = 0;
                } else if (this.subView.mTouchX > listWidth) {
                    this.subView.mTouchX = listWidth;
                }
                int y;
                if (isTop) {
                    y = 0;
                } else {
                    // Normally the list's bottom sits at the touch point, kept between the top
                    // edge margin and vh minus the edge margin; with touch 300 and height 400, y
                    // is -100, which is raised to the margin.
                    y = this.subView.mTouchY - listHeight;
                    if (y < MainApp.edgeMargin) {
                        y = MainApp.edgeMargin;
                    } else {
                        int down = (vh - MainApp.edgeMargin) - listHeight;
                        if (y > down) {
                            y = down;
                        }
                    }
                }
                // mTouchY becomes the touch's offset from the list top, clamped to the list
                // height; with y clamped to an edge margin of 20 and a touch at 300, it is 280.
                this.subView.mTouchY = this.subView.mTouchY - y;
                if (this.subView.mTouchY < 0) {
                    this.subView.mTouchY = 0;
                } else if (this.subView.mTouchY > listHeight) {
                    this.subView.mTouchY = listHeight;
                }
                if (isRtl) {
                    // In RTL, posX counts from the right, so left is vw - posX - listWidth; with
                    // vw 1000, posX 520 and width 480, the list spans 0 to 480.
                    this.subView.mListLeft = (vw - posX) - listWidth;
                    this.subView.mListTop = y;
                    this.subView.mListRight = this.subView.mListLeft + listWidth;
                    this.subView.mListBottom = y + listHeight;
                } else {
                    this.subView.mListLeft = posX;
                    this.subView.mListTop = y;
                    this.subView.mListRight = posX + listWidth;
                    this.subView.mListBottom = y + listHeight;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.subView.mListView.getLayoutParams();
                if (layoutParams != null) {
                    if (isRtl) {
                        // RTL sets rightMargin because posX is measured from the right edge.
                        layoutParams.rightMargin = posX;
                    } else {
                        layoutParams.leftMargin = posX;
                    }
                    layoutParams.topMargin = y;
                    layoutParams.width = listWidth;
                    layoutParams.height = listHeight;
                }
                View headView = this.subView.mHeadView;
                if (headView != null) {
                    layoutParams = (FrameLayout.LayoutParams) headView.getLayoutParams();
                    if (layoutParams != null) {
                        if (isRtl) {
                            layoutParams.rightMargin = posX;
                        } else {
                            layoutParams.leftMargin = posX;
                        }
                        // The header sits directly above the list because its own height is
                        // subtracted from the list's top.
                        layoutParams.topMargin = y - layoutParams.height;
                        layoutParams.width = listWidth;
                        // The bar and start views share the list's top corner, and each later view
                        // is set only when the earlier layout params exist.
                        FrameLayout.LayoutParams lpBar = (FrameLayout.LayoutParams) this.subView.mBarView.getLayoutParams();
                        if (lpBar != null) {
                            if (isRtl) {
                                lpBar.rightMargin = posX;
                            } else {
                                lpBar.leftMargin = posX;
                            }
                            lpBar.topMargin = y;
                            lpBar.width = listWidth;
                            lpBar = (FrameLayout.LayoutParams) this.subView.mStartView.getLayoutParams();
                            if (lpBar != null) {
                                if (isRtl) {
                                    lpBar.rightMargin = posX;
                                } else {
                                    lpBar.leftMargin = posX;
                                }
                                lpBar.topMargin = y;
                                lpBar = (FrameLayout.LayoutParams) this.subView.mEndView.getLayoutParams();
                                if (lpBar != null) {
                                    if (isRtl) {
                                        // The end view is aligned to the list's far edge by
                                        // subtracting one icon size from posX plus the list width.
                                        lpBar.rightMargin = (posX + listWidth) - MainApp.iconSize;
                                    } else {
                                        lpBar.leftMargin = (posX + listWidth) - MainApp.iconSize;
                                    }
                                    lpBar.topMargin = y;
                                }
                            }
                        }
                    }
                }
                if (this.subView.mListView != null) {
                    if (this.subView.mAdapter != null) {
                        // Follow-up work goes to the UI thread only while the list view and
                        // adapter still exist.
                        MainApp.runOnUi(this.subView.mContext, new QuickSubView$11(this.subView));
                    }
                }
            }
        }
    }
}
