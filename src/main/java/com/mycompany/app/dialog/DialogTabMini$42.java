package com.mycompany.app.dialog;

class DialogTabMini$42 implements DialogTabFind.TabFindListener {
    public final DialogTabMini this$0;

    public DialogTabMini$42(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onIndexChanged(int i) {
        // Choosing a find result opens the tab at that index in the list shown now.
        DialogTabMini.openTab(this.this$0, i, this.this$0.mSecondList);
    }

    @Override
    public final void onShow() {
        // Only the visible grid is refreshed when the find bar appears, followed by the dialog
        // view.
        if (this.this$0.mSecondList) {
            if (this.this$0.mSecondGrid != null) {
                this.this$0.mSecondGrid.updateList(true);
            }
        } else if (this.this$0.mFirstGrid != null) {
            this.this$0.mFirstGrid.updateList(true);
        }
        this.this$0.refreshView();
    }

    @Override
    public final void onHide() {
        this.this$0.closeFindView();
    }
}
