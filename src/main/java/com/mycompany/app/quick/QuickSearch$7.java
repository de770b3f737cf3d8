/*
 * Passes the index and text of a chosen recent entry from the adapter to QuickSearch's listener,
 * and drops it while that listener is null.
 */
package com.mycompany.app.quick;

class QuickSearch$7 implements QuickAdapter.QuickRcntListener {
    public final QuickSearch owner;

    public QuickSearch$7(QuickSearch quickSearch) {
        this.owner = quickSearch;
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickRcntListener
    public final void onRecentSelected(int i, String str) {
        QuickSearch.QuickSearchListener quickSearchListener = this.owner.listener;
        if (quickSearchListener != null) {
            quickSearchListener.onRecentSelected(i, str);
        }
    }
}
