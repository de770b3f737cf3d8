package com.mycompany.app.dialog;

        /**
         * Find-bar callbacks that act on the grid of whichever page is showing.
         */
        class DialogTabMini$48 implements DialogTabFind.TabFindListener {
            public final DialogTabMini dialog;

            public DialogTabMini$48(DialogTabMini dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onFindClosed() {
                // On close only the visible page's grid is refreshed, then the bottom bar is
                // updated.
                if (dialog.secondPage) {
                    if (dialog.secondGrid != null) {
                        dialog.secondGrid.refresh(true);
                    }
                } else {
                    if (dialog.firstGrid != null) {
                        dialog.firstGrid.refresh(true);
                    }
                }
                dialog.updateBotView();
            }

            /**
             * By the time this runs the popup may be gone; then nothing is shown.
             */
            @Override
            public void onFindMatch(int type) {
                DialogTabMini.moveToFound(dialog, type, dialog.secondPage);
            }

            @Override
            public void onFindAction() {
                dialog.refreshView();
            }
        }
