package com.mycompany.app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainUtil;

/**
 * Touch listener on the page that tracks touches while the area is open.
 */
class DialogWebView$57 implements View.OnTouchListener {
    public final DialogWebView webView;

    public DialogWebView$57(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Down marks the touch in the page. Up schedules the touch script 200 ms later.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                if (this.webView.webAreaView != null) {
                    // Clearing the flag before the delayed post lets $58 skip its run if a new
                    // touch begins within the 200 ms.
                    this.webView.isAreaTouching = false;
                    if (this.webView.contentLayout != null) {
                        this.webView.contentLayout.postDelayed(new DialogWebView$58(this.webView), 200);
                    }
                }
            }
        } else if (this.webView.webAreaView != null) {
            this.webView.isAreaTouching = true;
            MainUtil.runJs(this.webView.webView, "window.sbtouch=true;", true);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
