/*
 * Pager page-change callback that turns the new position into the dialog's secondPage flag, then
 * refreshes page state and tabs. When the page really changed and the two lists differ in size, it
 * posts DialogUrlLink$30 to the handler.
 */
package com.mycompany.app.dialog;

import androidx.viewpager2.widget.ViewPager2;

class DialogUrlLink$29 extends ViewPager2.OnPageChangeCallback
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$29(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void c(int position) {
        // Returns before touching secondPage when the first tab button is not set.
        if (dialog.tabButtonFirst == null)
            return;
        boolean oldSecondPage = dialog.secondPage;
        boolean secondPage = true;
        // Only position 0 is the first page, so position 1 gives secondPage true.
        if (position == 0)
            secondPage = false;
        dialog.secondPage = secondPage;
        dialog.setPageState(dialog.secondPage);
        dialog.updateTabs();
        // The follow-up is posted only on a real page switch between lists of unequal size, e.g.
        // sizes 3 and 5.
        if (dialog.secondPage != oldSecondPage) {
            if (dialog.firstListSize != dialog.secondListSize && dialog.handler != null)
                dialog.handler.post(new DialogUrlLink$30(dialog));
        }
    }
}
