/*
 * Builds and places the pending translation control on screen; it runs on the main handler after
 * WebViewActivity$411 has reset the control's step. It takes the pending control and anchor view
 * from the activity and clears both, then adopts the control only if none is already showing. It
 * then computes the control's position and size relative to mainView, wraps the control in a
 * full-size FrameLayout overlay added to mainView, and posts WebViewActivity$414, which fills in
 * the control's info and shows it. Listeners attached here are WebViewActivity$412 for the
 * control's buttons and WebViewActivity$413 for taps on the overlay.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.wview.WebFltView;

class WebViewActivity$411$1 implements Runnable {
    /**
     * Gives access to the activity through the enclosing runnable's activity field.
     */
    public final WebViewActivity$411 outer;

    public WebViewActivity$411$1(WebViewActivity$411 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebTransControl transControl = this.outer.activity.pendingTransControl;
        View vob = this.outer.activity.pendingTransAnchor;
        // The pending fields are cleared before anything else, so a repeated run finds nulls and
        // does nothing; the local copies now own the control and anchor.
        this.outer.activity.pendingTransControl = null;
        this.outer.activity.pendingTransAnchor = null;
        if (transControl != null) {
            // If a control is already showing, the pending one is dropped and never attached.
            if (this.outer.activity.transControl == null) {
                this.outer.activity.transControl = transControl;
                // With the floating option on, the float view is blocked from hiding while the
                // control is open; otherwise a pending mTransNoti flag is cleared once, persisted,
                // and the address notification is turned off on both bars.
                if (PrefAlbum.mTransFloat) {
                    WebFltView webFltView = this.outer.activity.fltView;
                    if (webFltView != null) {
                        webFltView.setHideBlocked(true);
                    }
                } else if (PrefAlbum.mTransNoti) {
                    PrefAlbum.mTransNoti = false;
                    PrefSet.setBoolean(0, this.outer.activity.appContext, "mTransNoti", false);
                    MyBarView myBarView = this.outer.activity.topBar;
                    if (myBarView != null) {
                        myBarView.setAddrNoti(false);
                    }
                    myBarView = this.outer.activity.bottomView;
                    if (myBarView != null) {
                        myBarView.setAddrNoti(false);
                    }
                }
                // Any exception in the layout steps is caught and ignored, and the overlay frame
                // is then not added.
                try {
                    int mode;
                    // Mode 1 is forced whenever the floating option is on or the bar is not on
                    // top.
                    if (PrefAlbum.mTransFloat || !this.outer.activity.isBarOnTop()) {
                        mode = 1;
                    } else {
                        mode = 0;
                    }
                    int[] point = new int[2];
                    // rootX/rootY are the screen origin of mainView's content inside its padding;
                    // the anchor's screen position is then made relative to that origin.
                    this.outer.activity.mainView.getLocationOnScreen(point);
                    int rootX = point[0] + this.outer.activity.mainView.getPaddingLeft();
                    int rootY = point[1] + this.outer.activity.mainView.getPaddingTop();
                    int rootWidth = this.outer.activity.mainView.getRectWidth();
                    int rootHeight = this.outer.activity.mainView.getRectHeight();
                    vob.getLocationOnScreen(point);
                    int touchX = point[0] - rootX;
                    int touchY = point[1] - rootY;
                    int touchW = vob.getWidth();
                    int touchH = vob.getHeight();
                    // The horizontal target is the anchor's right edge minus half an icon, clamped
                    // to 0..rootWidth. Example: iconSize 48, touchX 100, touchW 48 gives 100 + 48
                    // - 24 = 124.
                    int control_x = (touchX + touchW) - (MainApp.iconSize / 2);
                    if (control_x > rootWidth) {
                        control_x = rootWidth;
                    }
                    if (control_x < 0) {
                        control_x = 0;
                    }
                    // A width of MATCH_PARENT is kept in portrait.
                    int control_w = ViewGroup.LayoutParams.MATCH_PARENT;
                    int blank_w = 0;
                    // In landscape the control gets a fixed width placed around the anchor
                    if (rootWidth > rootHeight) {
                        int fixedW = MainApp.iconSize * 7;
                        if (rootWidth > fixedW) {
                            control_w = fixedW;
                            // blank_w is the control's left offset, centred on control_x and kept
                            // inside 0..rootWidth-control_w; control_x then becomes relative to
                            // the control's left edge. Example: rootWidth 800, iconSize 48 gives
                            // fixedW 336; control_x 700 gives blank_w 532, capped to 464, so
                            // control_x becomes 236.
                            blank_w = control_x - (control_w / 2);
                            int maxLeft = rootWidth - control_w;
                            if (blank_w > maxLeft) {
                                blank_w = maxLeft;
                            }
                            if (blank_w < 0) {
                                blank_w = 0;
                            }
                            control_x -= blank_w;
                            int maxX = rootWidth - blank_w;
                            if (control_x > maxX) {
                                control_x = maxX;
                            }
                            if (control_x < 0) {
                                control_x = 0;
                            }
                        }
                    }
                    // The control is always nine item heights tall, e.g. itemHeight 40 gives 360.
                    int control_h = 9 * MainApp.itemHeight;
                    int control_y;
                    int vertical;
                    // Mode 1 places the control above the anchor, mode 0 below it
                    if (mode != 0) {
                        control_y = touchY - control_h;
                        // vertical is the control's edge nearest the anchor: its bottom
                        // (control_h) when above, its top (0) when below.
                        vertical = control_h;
                    } else {
                        control_y = MainApp.iconSize + touchY;
                        vertical = 0;
                    }
                    // control_y is first capped so the control's bottom stays inside mainView.
                    int maxY = rootHeight - control_h;
                    if (control_y > maxY) {
                        control_y = maxY;
                    }
                    int arrowY;
                    // If the control would start above the top, it is pinned at 0 and the offset
                    // points at the anchor's vertical centre, clamped to 0..min(control_h,
                    // rootHeight). Example: touchY 200, touchH 48, control_h 360 gives control_y
                    // -160, so the offset is 224.
                    if (control_y < 0) {
                        int limit = touchY + (touchH / 2);
                        if (limit > control_h) {
                            limit = control_h;
                        }
                        if (limit > rootHeight) {
                            limit = rootHeight;
                        }
                        control_y = 0;
                        arrowY = limit >= 0 ? limit : 0;
                    } else {
                        arrowY = vertical;
                    }
                    // The control stores the horizontal target and the vertical offset computed
                    // above.
                    this.outer.activity.transControl.posX = control_x;
                    this.outer.activity.transControl.posY = arrowY;
                    // INVISIBLE keeps the control in layout but hidden until WebViewActivity$414
                    // shows it after the post.
                    this.outer.activity.transControl.setVisibility(View.INVISIBLE);
                    this.outer.activity.transControl.setListener(new WebViewActivity$412(this.outer.activity));
                    FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(control_w, control_h);
                    if (control_w != ViewGroup.LayoutParams.MATCH_PARENT) {
                        // In right-to-left layouts the margin is mirrored; example: rootWidth 800,
                        // blank_w 464, control_w 336 gives rightMargin 0.
                        if (this.outer.activity.isRtl) {
                            listParams.rightMargin = rootWidth - (blank_w + control_w);
                        } else {
                            listParams.leftMargin = blank_w;
                        }
                    }
                    listParams.topMargin = control_y;
                    // A new overlay frame is built on each run; a tap on it goes to
                    // WebViewActivity$413, which hides the control.
                    this.outer.activity.transFrame = new FrameLayout(this.outer.activity);
                    this.outer.activity.transFrame.addView(this.outer.activity.transControl, listParams);
                    this.outer.activity.transFrame.setOnClickListener(new WebViewActivity$413(this.outer.activity));
                    this.outer.activity.mainView.addView(this.outer.activity.transFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Posting defers showing the control until after the overlay has been attached
                    // to mainView.
                    this.outer.activity.mainView.post(new WebViewActivity$414(this.outer.activity));
                } catch (Exception e) {
                }
            }
        }
    }
}
