package com.mycompany.app.quick;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The control layer over a quick access grid: it is linked to the grid it acts on, keeps the mode
 * the screen hands it, and is in sight only while the grid is edited.
 */
public class QuickControl extends FrameLayout {
    public QuickView quickView;
    public boolean quickMode;
    public boolean editMode;

    public QuickControl(Context context) {
        super(context);
    }

    /**
     * Starts in the given mode and out of edit mode.
     */
    public void init(boolean quickMode) {
        setQuickMode(quickMode);
        setEditMode(false);
    }

    public void setQuickMode(boolean quickMode) {
        this.quickMode = quickMode;
    }

    /**
     * Shows the control while the grid is edited and hides it otherwise.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        setVisibility(editMode ? VISIBLE : GONE);
    }

    public void setQuickView(QuickView quickView) {
        this.quickView = quickView;
    }

    /**
     * Drops the grid it was linked to.
     */
    public void release() {
        this.quickView = null;
        removeAllViews();
    }
}
