/*
 * Replaces the label of the item with id 4 in the image link view by the dialog's current text for
 * that id, updating both the item and its TextView. It finds the position by searching view.items
 * for the id, then uses that same position in itemTexts, so both lists must stay in the same
 * order.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.mycompany.app.view.MyLinkView;

import java.util.ArrayList;
import java.util.List;

class DialogUrlLink$32 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$32(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MyLinkView view = dialog.imageLinkView;
        if (view == null)
            return;
        // An empty text leaves the current label as it is.
        String text = dialog.getItemText(4);
        if (TextUtils.isEmpty(text))
            return;
        // position of the item with id 4, or -1
        int index = -1;
        List list = view.items;
        if (list != null) {
            int size = list.size();
            // Linear scan that stops at the first item with id 4.
            for (int pos = 0; pos < size; pos++) {
                MyLinkView.MainLinkItem item = (MyLinkView.MainLinkItem) view.items.get(pos);
                if (item != null && item.itemId == 4) {
                    index = pos;
                    break;
                }
            }
        }
        MyLinkView.MainLinkItem linkItem = view.getItem(index);
        // The id is checked again on the fetched item, so a position without a match changes no
        // item.
        if ((linkItem == null) || (linkItem.itemId != 4))
            return;
        linkItem.text = text;
        linkItem.textRes = 0;
        ArrayList texts = view.itemTexts;
        // Stops before reading itemTexts when the index is negative or past its end.
        if ((texts == null) || (index < 0) || (index >= texts.size()))
            return;
        TextView textView = (TextView) view.itemTexts.get(index);
        if (textView == null)
            return;
        textView.setText(linkItem.text);
    }
}
