package com.mycompany.app.quick;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The floating view of a quick access folder: its items in a small grid.
 */
public class QuickSubView extends FrameLayout {
    public QuickAdapter adapter;
    // An item of the folder was changed while the view was open
    public boolean isChanged;

    public QuickSubView(Context context) {
        super(context);
    }

    /**
     * Deletes the checked items of the folder as QuickView.deleteSelected does; false when none is
     * checked.
     */
    public boolean deleteSelected() {
        return QuickView.deleteChecked(getContext(), getHandler() != null ? getHandler()
                : new android.os.Handler(android.os.Looper.getMainLooper()), this.adapter);
    }

    /**
     * Shows the folder's items again after one of them changed.
     */
    public void notifyChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
