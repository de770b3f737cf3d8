/*
 * Tracks scrolling of the dialog's web view. Each scroll updates whether the page is at the top
 * and queues at most one scroll-bar refresh at a time. The bottom padding is worked out lazily on
 * the way. The other page callbacks do nothing, and the listener reports no custom view and no
 * over-scroll handling.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.web.WebNestView;

class DialogSeekWeb$22 implements WebNestView.WebViewListener
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$22(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageScroll(int i) {
        // Any offset of 0 or less counts as being at the top of the page.
        dialog.setScrollTop(i < 1);
        if (dialog.mScrollBar == null) {
            return;
        }
        // bottom padding of the scroll bar is measured only once
        if (dialog.mScrollPad == 0 && dialog.mBottomView != null) {
            // The padding is measured only while mScrollPad is still 0, so a zero result is
            // retried on the next scroll.
            dialog.mScrollPad = dialog.mBottomView.getHeight()
                    + MainApp.GAP_BOTTOM;
            dialog.mScrollBar.setPadBot(dialog.mScrollPad);
        }
        if (dialog.mScrollBar != null && !dialog.mScrollPosted) {
            // The flag keeps repeated scroll events from posting the runnable again until the flag
            // is cleared, and any queued copy is removed first.
            dialog.mScrollPosted = true;
            dialog.mScrollBar.removeCallbacks(dialog.mScrollRunnable);
            dialog.mScrollBar.post(dialog.mScrollRunnable);
        }
    }

    @Override
    public final boolean isCustomViewShown() {
        return false;
    }

    @Override
    public final void onPageHeight(int i) {
    }

    @Override
    public final boolean onOverScroll(float f, float f1, int i) {
        return false;
    }

    @Override
    public final void onPageStart() {
    }

    @Override
    public final void onPageProgress(int i) {
    }

    @Override
    public final void onPageFinish() {
    }

    @Override
    public final void onPageTitle(String s) {
    }
}
