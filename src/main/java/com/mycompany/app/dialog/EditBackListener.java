/*
 * Opens the tab edit dialog once a back release is reported. It takes the pending edit item, icon
 * item and tags from DialogTabMain and clears those fields so each request is used once. It then
 * builds a DialogTabEdit from the item's sub items and the icon item's title and colour. Applying
 * goes to EditApplyListener and dismissing goes to EditDismissListener.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;

class EditBackListener implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain main;

    public EditBackListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onRelease() {
        final WebTabAdapter.WebTabItem editItem = main.editItem;
        final WebTabAdapter.WebTabItem editIconItem = main.editIconItem;
        ArrayList editTags = main.editTags;

        main.editItem = null;
        main.editIconItem = null;
        main.editTags = null;
        if (main.context == null) {
            return;
        }
        main.editDialog =
                new DialogTabEdit(main.context, editTags, editItem.subItems, editIconItem.title,
                        editIconItem.color, new EditApplyListener(main));
        main.editDialog.setOnDismissListener(new EditDismissListener(main));
    }
}
