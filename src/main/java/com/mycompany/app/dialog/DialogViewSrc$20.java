package com.mycompany.app.dialog;

import android.webkit.WebView;

/**
 * Shows the find result, "current / count"; the counter is dimmed and the arrows disabled while
 * nothing matches.
 */
class DialogViewSrc$20 implements WebView.FindListener {
    public final DialogViewSrc dialog;

    public DialogViewSrc$20(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        if (this.dialog.findCount == null) {
            return;
        }
        boolean found = numberOfMatches > 0;
        int current = found ? activeMatchOrdinal + 1 : 0;
        this.dialog.findCount.setText(current + " / " + numberOfMatches);
        this.dialog.findCount.setAlpha(found ? 1.0F : 0.4F);
        this.dialog.findUp.setEnabled(found);
        this.dialog.findDown.setEnabled(found);
    }
}
