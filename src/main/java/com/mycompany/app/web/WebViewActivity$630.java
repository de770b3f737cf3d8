/*
 * Listener for the book list dialog that reuses the dc menu handling. An updated item is loaded
 * into the dcMenu fields and handled like a menu click. List changes are stored and then applied
 * to the page by $630$1, and titles come from getMemoText.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainItem;

import java.util.ArrayList;

class WebViewActivity$630 implements DialogListBook.ListDcListener {
    public final WebViewActivity activity;

    public WebViewActivity$630(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.dialog.DialogListBook.ListDcListener
    public void onItemUpdated(int i, MainItem.ChildItem childItem) {
        WebViewActivity webViewActivity = activity;
        // Updates that arrive after listBookDialog has been cleared are ignored.
        if (webViewActivity.listBookDialog == null) {
            return;
        }
        // dcMenuBlock is true only for item type 1. These fields are set before handleDcMenuItem
        // runs with index i.
        webViewActivity.dcMenuBlock = childItem.type == 1;
        webViewActivity.dcMenuPageUrl = webViewActivity.dcPageUrl;
        webViewActivity.dcMenuPath = childItem.path;
        webViewActivity.dcMenuLabel = childItem.label;
        WebViewActivity.handleDcMenuItem(webViewActivity, i);
    }

    @Override // com.mycompany.app.dialog.DialogListBook.ListDcListener
    public void onListChanged(ArrayList arrayList, ArrayList arrayList2) {
        WebViewActivity webViewActivity = activity;
        // Both lists are stored before runTask so that $630$1 can take them and clear them.
        webViewActivity.changedBlockList = arrayList;
        webViewActivity.changedMemoList = arrayList2;
        webViewActivity.runTask(new WebViewActivity$630$1(this));
    }

    @Override // com.mycompany.app.dialog.DialogListBook.ListDcListener
    public String resolveTitle(String str, String str2) {
        return activity.getMemoText(str, str2);
    }
}
