/*
 * Bottom-sheet list listener. It forwards up or down toggles to the recycler view, then moves and
 * fades the header by the change in vertical scroll offset between calls.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogNewsLocale$7 implements MyDialogBottom.BotListListener {
    public final DialogNewsLocale dialog;

    public DialogNewsLocale$7(DialogNewsLocale dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onBotListToggle(boolean isUp) {
        DialogNewsLocale dialog = this.dialog;
        if (dialog.recyclerView == null) {
            return;
        }
        if (isUp) {
            dialog.recyclerView.onScrollUp();
        } else {
            dialog.recyclerView.onScrollDown();
        }
        int scrollY = dialog.recyclerView.computeVerticalScrollOffset();
        int i = dialog.lastScrollY;
        // slide and fade the header out along with the list scroll
        if (dialog.hasLastScroll && dialog.headerView != null && dialog.headerView.getVisibility() == View.VISIBLE) {
            int height = dialog.headerView.getHeight();
            if (height != 0) {
                // The offset accumulates the scroll delta and is clamped to 0..height. For
                // example, with height 100, offset 80 and a further scroll of 40, the sum of 120
                // is clamped to 100, so alpha is 0 and the header is translated by its full
                // height.
                dialog.headerOffset += scrollY - i;
                if (dialog.headerOffset > height) {
                    dialog.headerOffset = height;
                } else if (dialog.headerOffset < 0) {
                    dialog.headerOffset = 0;
                }
                dialog.headerView.setAlpha(1 - dialog.headerOffset / (float) height);
                dialog.headerView.setTranslationY((float) dialog.headerOffset);
            }
        }
        // The first call only stores the offset: hasLastScroll is still false, so there is no
        // earlier value to take a difference from.
        dialog.lastScrollY = scrollY;
        dialog.hasLastScroll = true;
    }
}
