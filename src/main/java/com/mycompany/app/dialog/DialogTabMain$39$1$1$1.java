/*
 * Applies the outcome of a group deletion to the UI, chosen by val$success, unless mTabView is
 * null. On success it refreshes the adapter, closes the delete-group view, updates title and
 * buttons, and shows the deleted toast directly with no handler post. On failure it clears
 * val$layout's loading state, makes val$applyView clickable again so it can be tapped once more,
 * and shows a fail toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$39$1$1$1 implements Runnable {
    public final boolean val$success;
    public final DialogTabMain$39$1$1 this$4;

    public DialogTabMain$39$1$1$1(DialogTabMain$39$1$1 this$4, boolean z) {
        this.this$4 = this$4;
        this.val$success = z;
    }

    @Override
    public final void run() {
        if (this.this$4.this$2.this$1.this$0.mTabView != null) {
            if (this.val$success) {
                RecyclerView.Adapter adapter = this.this$4.this$2.this$1.this$0.getAdapter(this.this$4.this$2.this$1.this$0.mIsSecret);
                // A null adapter ends the run silently, skipping the close and the toast.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    this.this$4.this$2.this$1.this$0.closeDeleteGroup();
                    this.this$4.this$2.this$1.this$0.updateTitle();
                    this.this$4.this$2.this$1.this$0.updateButtons();
                    MainUtil.showToast(this.this$4.this$2.this$1.this$0.mContext, R.string.deleted);
                    return;
                }
                return;
            }
            this.this$4.this$2.val$layout.setLoading(0, 0, false, false);
            this.this$4.this$2.val$applyView.setClickable(true);
            MainUtil.showToast(this.this$4.this$2.this$1.this$0.mContext, R.string.fail);
        }
    }
}
