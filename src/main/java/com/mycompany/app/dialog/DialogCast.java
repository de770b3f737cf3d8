/*
 * Dialog that hosts a cast web view, a route button and its container, all taken from other
 * parents. setLayouts supplies the target frames; attachCast then checks the cast preferences and
 * its inputs, detaches the views from their old parents, adds them to those frames and tints them
 * for the theme. clearViews empties the frames and drops the held views; it runs when casting is
 * off or locked, when a frame is missing, or when attaching throws, and dismiss calls it before
 * releasing the layouts. The showEnabled flag is cleared on dismiss so that later touches are
 * ignored.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.wview.WebCastView;

public class DialogCast extends MyDialogNormal {
    public Context appContext;
    public MyMainRelative mainView;
    public FrameLayout webParent;
    public FrameLayout buttonParent;
    public FrameLayout webLayout;
    public FrameLayout buttonLayout;
    public MyButtonImage imageButton;
    public WebCastView webCastView;
    public MediaRouteButton routeButton;
    public View castButtonView;

    /**
     * Uses the activity's application context when one is given, otherwise the application context
     * of the dialog's own context, so appContext is set until dismiss.
     */
    public DialogCast(final MainActivity activity, final int n) {
        super(activity, n);
        if (activity != null) {
            this.appContext = activity.getApplicationContext();
        }
        else {
            this.appContext = this.getContext().getApplicationContext();
        }
    }

    @Override
    public void dismiss() {
        this.showEnabled = false;
        // appContext also marks a finished dismiss: it is nulled below, so a second call returns
        // before super.dismiss runs again.
        if (this.appContext == null) {
            return;
        }
        this.clearViews();
        this.appContext = null;
        this.mainView = null;
        this.webParent = null;
        this.buttonParent = null;
        this.imageButton = null;
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // Ignores touches once dismissed, and reports any exception thrown during dispatch as an
        // unhandled event.
        if (!this.showEnabled) {
            return false;
        }
        try {
            return super.dispatchTouchEvent(motionEvent);
        }
        catch (Exception ex) {
            return false;
        }
    }

    // Moves the cast web view and route button into this dialog's layouts
    public final void attachCast(final WebCastView webCastView, final MediaRouteButton routeButton, final View castButtonView) {
        // Disabled or locked casting, or a missing target frame, removes whatever is already
        // attached; a null argument only leaves the current state unchanged.
        if (!PrefMain.castEnabled) {
            this.clearViews();
            return;
        }
        if (PrefSync.castLocked) {
            this.clearViews();
            return;
        }
        if (this.webParent == null) {
            this.clearViews();
            return;
        }
        if (this.buttonParent == null) {
            this.clearViews();
            return;
        }
        if (webCastView == null) {
            return;
        }
        if (routeButton == null) {
            return;
        }
        if (castButtonView == null) {
            return;
        }
        // Only one cast view is held at a time, so a second attach is ignored until clearViews
        // resets webCastView.
        if (this.webCastView != null) {
            return;
        }
        if (this.mainView != null) {
            this.webCastView = webCastView;
            this.routeButton = routeButton;
            this.castButtonView = castButtonView;
            try {
                // Each view leaves its old parent before addView, which rejects a child that
                // already has a parent.
                MainUtil.removeFromParent(webCastView);
                this.webCastView.setMovable(false);
                (this.webLayout = this.webParent).addView(this.webCastView, MainApp.castViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                this.webLayout.setVisibility(View.VISIBLE);
                MainUtil.removeFromParent(this.castButtonView);
                (this.buttonLayout = this.buttonParent).addView(this.castButtonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.buttonLayout.setVisibility(View.VISIBLE);
                if (this.imageButton != null) {
                    this.imageButton.setVisibility(View.VISIBLE);
                }
                // webLayout has just been assigned, so this branch runs; when imageButton exists
                // it gets the background color, otherwise the web frame itself is painted.
                if (this.webLayout != null && this.routeButton != null) {
                    if (this.imageButton != null) {
                        this.imageButton.setBgNorColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                    }
                    else {
                        this.webLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : -460552);
                    }
                    MainUtil.setRouteColor(MainApp.isDarkMode ? -328966 : Color.BLACK, this.appContext, this.routeButton);
                }
                if (this.routeButton != null) {
                    try {
                        // Setup failures are ignored so the route button is still recolored below.
                        CastButtonFactory.setUpMediaRouteButton(this.appContext, this.routeButton);
                    }
                    catch (Exception ex) {}
                    // Repeats the recolor on a later pass of the UI thread, after
                    // setUpMediaRouteButton has run.
                    this.routeButton.post(new DialogCast$1(this));
                }
            }
            catch (Exception ex2) {
                // Any failure while moving the views undoes the partial attach.
                this.clearViews();
            }
        }
    }

    /**
     * Must run before attachCast, which does nothing while mainView, webParent or buttonParent is
     * null.
     */
    public final void setLayouts(final MyMainRelative mainView, final FrameLayout webParent, final FrameLayout buttonParent) {
        this.mainView = mainView;
        this.webParent = webParent;
        this.buttonParent = buttonParent;
    }

    public final void clearViews() {
        if (this.webLayout != null) {
            try {
                // Errors while removing the children are ignored, so the frame is still hidden and
                // released.
                this.webLayout.removeAllViewsInLayout();
            }
            catch (Exception ex) {}
            // The web frame becomes INVISIBLE and keeps its space, while the button frame below is
            // set to GONE and collapses.
            this.webLayout.setVisibility(View.INVISIBLE);
            this.webLayout.requestLayout();
            this.webLayout = null;
        }
        if (this.buttonLayout != null) {
            try {
                this.buttonLayout.removeAllViewsInLayout();
            }
            catch (Exception ex2) {}
            this.buttonLayout.setVisibility(View.GONE);
            this.buttonLayout = null;
        }
        if (this.imageButton != null) {
            this.imageButton.setVisibility(View.GONE);
        }
        // Dropping these references lets the next attachCast get past its already-attached check.
        this.webCastView = null;
        this.routeButton = null;
        this.castButtonView = null;
    }
}
