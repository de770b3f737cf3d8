package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefSync;

class DialogTabMini$35 implements DialogSetFull.DialogApplyListener {
    public final DialogTabMini this$0;

    public DialogTabMini$35(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onApply() {
        // The edit position is read before closeEditDialog runs. Only the position read here is
        // used for the adapter call below.
        int i = this.this$0.mEditPosition;
        if (this.this$0.tabListener != null) {
            this.this$0.closeEditDialog();
            RecyclerView.Adapter adapter = this.this$0.getAdapter(this.this$0.mSecondList);
            if (adapter != null) {
                adapter.notifyItemChanged(i);
            }
            // The tab listener is told only when the edited list is the one PrefSync marks as
            // current.
            if (PrefSync.secretMode == this.this$0.mSecondList) {
                this.this$0.tabListener.onTabChanged();
            }
        }
    }
}
