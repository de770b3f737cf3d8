/*
 * Apply callback for the list settings popup. It rebuilds the items of the edited list and, when
 * the visible page's list size differs from the one recorded before the popup opened, posts
 * DialogUrlLink$37$1.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$37 implements DialogSetFull.DialogApplyListener
{
    public final DialogUrlLink dialog;
    public final int listType;

    public DialogUrlLink$37(DialogUrlLink dialog, int listType) {
        this.dialog = dialog;
        this.listType = listType;
    }

    @Override
    public final void onApply() {
        // listType 0 refreshes linkView with getListItems(false); any other value refreshes
        // imageLinkView with getListItems(true).
        if (listType == 0) {
            if (dialog.linkView == null)
                return;
            dialog.linkView.setItems(dialog.getListItems(false));
        } else {
            if (dialog.imageLinkView == null)
                return;
            dialog.imageLinkView.setItems(dialog.getListItems(true));
        }
        // The visible page sets which size is compared, e.g. on the second page secondListSize is
        // checked against prevListSize.
        int size = dialog.firstListSize;
        if (dialog.secondPage)
            size = dialog.secondListSize;
        if (dialog.prevListSize != size)
            if (dialog.handler != null)
                dialog.handler.post(new DialogUrlLink$37$1(this));
    }
}
