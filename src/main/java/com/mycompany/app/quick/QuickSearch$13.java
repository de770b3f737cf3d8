/*
 * In mode 2, scrolls to the list end on the first load or when DataBookRecent has flagB set, then
 * posts QuickSearch$13$1 to show the body.
 */
package com.mycompany.app.quick;

import com.mycompany.app.data.book.DataBookRecent;
import com.mycompany.app.pref.PrefZtri;

class QuickSearch$13 implements Runnable {
    public final QuickSearch outer;

    public QuickSearch$13(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer;
        if (quickSearch.adapter != null && PrefZtri.mQckSchType == 2
                && (!quickSearch.isLoaded || DataBookRecent.getInstance(quickSearch.webActivity).flagB)) {
            // Clearing flagB means a later run scrolls only before the first load or after flagB
            // is set again.
            DataBookRecent.getInstance(quickSearch.webActivity).flagB = false;
            // With fewer than two items no scroll happens.
            if (quickSearch.adapter.getItemCount() >= 2) {
                // Focus is switched off for the scroll, and QuickSearch$13$1$1 switches it back
                // on.
                quickSearch.listView.setFocusable(false);
                // View.FOCUS_DOWN : View.FOCUS_UP
                quickSearch.scrollView.fullScroll(quickSearch.bottomBar ? 130 : 33);
            }
        }
        quickSearch.post(new QuickSearch$13$1(this));
    }
}
