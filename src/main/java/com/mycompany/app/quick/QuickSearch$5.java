/*
 * Forwards the clip view's copy and share events, with their text, to QuickSearch's listener, and
 * drops them while that listener is null.
 */
package com.mycompany.app.quick;

import com.mycompany.app.view.MyClipView;

class QuickSearch$5 implements MyClipView.MyClipListener {
    public final QuickSearch owner;

    public QuickSearch$5(QuickSearch quickSearch) {
        this.owner = quickSearch;
    }

    @Override // com.mycompany.app.view.MyClipView.MyClipListener
    public final void onTextCopied(String str) {
        // The listener is read when each event arrives, so a listener set later still receives
        // events.
        QuickSearch.QuickSearchListener quickSearchListener = this.owner.listener;
        if (quickSearchListener != null) {
            quickSearchListener.onTextCopied(str);
        }
    }

    @Override // com.mycompany.app.view.MyClipView.MyClipListener
    public final void onTextShared(String str) {
        QuickSearch.QuickSearchListener quickSearchListener = this.owner.listener;
        if (quickSearchListener != null) {
            quickSearchListener.onTextShared(str);
        }
    }
}
