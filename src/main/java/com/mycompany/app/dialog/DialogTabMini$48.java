/*
 * Handles tab-find callbacks for the mini tab dialog: closing the find refreshes whichever grid is
 * active and updates the bottom view, a match moves to the found item in the active list, and any
 * find action refreshes the whole view.
 */
package com.mycompany.app.dialog;

        class DialogTabMini$48 implements DialogTabFind.TabFindListener {
            public final DialogTabMini dialog;

            public DialogTabMini$48(DialogTabMini dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onFindClosed() {
                // mSecondList picks the second grid as the active one; a grid that is still null
                // is skipped, but the bottom view is updated anyway.
                if (dialog.mSecondList) {
                    if (dialog.mSecondGrid != null) {
                        dialog.mSecondGrid.refresh(true);
                    }
                } else {
                    if (dialog.mFirstGrid != null) {
                        dialog.mFirstGrid.refresh(true);
                    }
                }
                dialog.updateBotView();
            }

            @Override
            public void onFindMatch(int type) {
                DialogTabMini.moveToFound(dialog, type, dialog.mSecondList);
            }

            @Override
            public void onFindAction() {
                dialog.refreshView();
            }
        }
