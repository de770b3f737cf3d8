/*
 * Bottom sheet offering URL or home-page actions inside the web view activity. The constructor
 * stores its inputs and posts DialogSetUrl$1 on the handler, and the chain of steps it starts
 * builds the list, adds the close bar and finally calls show(). Each step checks for dismissal
 * before acting. dismiss() releases the views and adapter and clears the references those steps
 * test.
 */
package com.mycompany.app.dialog;

import android.content.Context;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.web.WebViewActivity;

public class DialogSetUrl extends MyDialogBottom {
    public static final int DEFAULT_MODE;
    public Context mContext;
    public MainSelectAdapter mAdapter;
    public String mTitle;
    public MyLineText mLineText;
    public MyDialogRelative mRelative;
    public MyRecyclerView mRecyclerView;
    public DialogSeekAudio.DialogSeekListener mListener;
    /**
     * Both flags are final, so the set of menu entries is fixed for the dialog's lifetime.
     */
    public final boolean mIsHome;
    public final boolean mShowCertificate;

    static {
        DEFAULT_MODE = 0;
    }

    public DialogSetUrl(WebViewActivity activity, int mode, boolean bHome, String title, boolean showCertificate, DialogSeekAudio.DialogSeekListener listener) {
        super(activity, mode);
        // Reserves the bar height at the bottom, matching the close bar that DialogSetUrl$4 adds
        // there.
        this.bottomPad = MainApp.barHeight;
        // Any mode other than 0 marks the dialog as using a custom theme.
        if (mode != 0) {
            this.customTheme = true;
        }
        this.mContext = getContext();
        this.mListener = listener;
        this.mTitle = title;
        this.mIsHome = bHome;
        this.mShowCertificate = showCertificate;
        // The setup chain starts only from this post; without a handler the dialog is never filled
        // or shown.
        if (this.handler == null) {
            return;
        }
        this.handler.post(new DialogSetUrl$1(this));
    }

    @Override
    public final void dismiss() {
        // showing is cleared before the null-context check. A second dismiss() therefore still
        // marks the dialog hidden, but it returns early and does not call super.dismiss() again.
        this.showing = false;
        if (this.mContext == null) {
            return;
        }
        if (this.mRelative != null) {
            this.mRelative.release();
            this.mRelative = null;
        }
        if (this.mRecyclerView != null) {
            this.mRecyclerView.release();
            this.mRecyclerView = null;
        }
        if (this.mLineText != null) {
            this.mLineText.release();
            this.mLineText = null;
        }
        if (this.mAdapter != null) {
            this.mAdapter.release();
            this.mAdapter = null;
        }
        // Clearing mContext and mRelative makes any still-pending posted step stop at its null
        // checks.
        this.mContext = null;
        this.mListener = null;
        this.mTitle = null;
        this.mRelative = null;
        super.dismiss();
    }
}
