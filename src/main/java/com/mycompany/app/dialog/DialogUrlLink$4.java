/*
 * Settings button handler that opens a DialogSetPopup for one of the two link lists. It picks list
 * type 0 or 1 and saves the visible page's list size in prevListSize, which DialogUrlLink$37
 * compares on apply. It fills the popup from the PrefZone list and state for that type. A non-null
 * popupDialog blocks a second popup, and DialogUrlLink$38 clears it on dismiss.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.web.WebViewActivity;

class DialogUrlLink$4 implements View.OnClickListener
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$4(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.activity == null)
            return;
        if (dialog.popupDialog != null)
            return;
        if (dialog.popupDialog != null) {
            dialog.popupDialog.dismiss();
            dialog.popupDialog = null;
        }
        int type = 1;
        // With both lists the type follows the page, first page 0 and second page 1; with fewer
        // lists it is 1 only when the second list exists, e.g. first list only gives 0.
        if (((!dialog.hasFirstList) || (!dialog.hasSecondList)) ? !dialog.hasSecondList : !dialog.secondPage)
            type = 0;
        // The size is recorded before the popup opens, so a later apply can tell whether the list
        // grew or shrank.
        dialog.prevListSize = dialog.firstListSize;
        if (dialog.secondPage)
            dialog.prevListSize = dialog.secondListSize;
        WebViewActivity activity = dialog.activity;
        DialogUrlLink$37 applyListener = new DialogUrlLink$37(dialog, type);
        DialogSetPopup popup = new DialogSetPopup(activity);
        popup.activity = activity;
        popup.context = popup.getContext();
        popup.applyListener = applyListener;
        popup.listType = type;
        // Type 0 edits the first PrefZone list and state; type 1 edits the second.
        if (type == 0) {
            popup.itemList = PrefZone.firstItemList;
            popup.itemState = PrefZone.firstItemState;
        } else {
            popup.itemList = PrefZone.secondItemList;
            popup.itemState = PrefZone.secondItemState;
        }
        popup.items = popup.makeItems(false);
        // The rest of the popup setup runs later through DialogSetPopup$1 on the popup's handler.
        if (popup.handler != null)
            popup.handler.post(new DialogSetPopup$1(popup));
        dialog.popupDialog = popup;
        dialog.popupDialog.setOnDismissListener(new DialogUrlLink$38(dialog));
    }
}
