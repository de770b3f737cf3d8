/*
 * Applies the outcome of a tab deletion to the UI, chosen by the val$success flag, and does
 * nothing once mTabView is null. On success it refreshes the adapter, list, title and buttons,
 * then posts DialogTabMain$36$1$1$2$1 to close the delete view and show the deleted toast. On
 * failure it clears the loading state of val$layout, makes val$applyView clickable again and shows
 * a fail toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$36$1$1$2 implements Runnable {
    public final DialogTabMain$36$1$1 this$3;
    public final boolean val$success;

    public DialogTabMain$36$1$1$2(DialogTabMain$36$1$1 this$3, boolean z) {
        this.this$3 = this$3;
        this.val$success = z;
    }

    @Override
    public final void run() {
        // A null mTabView skips both branches, so no view or toast is touched.
        if (this.this$3.this$2.this$1.this$0.mTabView != null) {
            if (this.val$success) {
                RecyclerView.Adapter adapter = this.this$3.this$2.this$1.this$0.getAdapter(this.this$3.this$2.this$1.this$0.mIsSecret);
                // With a null adapter nothing is refreshed and no toast is shown.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    this.this$3.this$2.this$1.this$0.refreshList(-1, false, this.this$3.this$2.this$1.this$0.mIsSecret);
                    this.this$3.this$2.this$1.this$0.updateTitle();
                    this.this$3.this$2.this$1.this$0.updateButtons();
                    if (this.this$3.this$2.this$1.this$0.mHandler != null) {
                        this.this$3.this$2.this$1.this$0.mHandler.post(new DialogTabMain$36$1$1$2$1(this));
                    }
                }
                return;
            }
            this.this$3.this$2.val$layout.setLoading(0, 0, false, false);
            this.this$3.this$2.val$applyView.setClickable(true);
            MainUtil.showToast(this.this$3.this$2.this$1.this$0.mContext, R.string.fail);
        }
    }
}
