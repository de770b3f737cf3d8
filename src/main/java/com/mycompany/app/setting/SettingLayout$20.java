/*
 * Applies a choice from the layout-type popup built in SettingLayout$3, whose item ids 0, 1 and 2
 * are stored directly in owner.layoutType.
 */
package com.mycompany.app.setting;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class SettingLayout$20 implements PopupMenu.OnMenuItemClickListener {
    public final SettingLayout owner;

    public SettingLayout$20(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (owner.topList == null) {
            return true;
        }
        int resId = item.getItemId();
        // Picking the type that is already active changes nothing and skips the rebuild.
        if (owner.layoutType == resId) {
            return true;
        }
        owner.layoutType = resId;
        owner.updateState();
        owner.setTopView();
        owner.setBottomView();
        // Any type other than 0 brings up the gesture view: shown is set and hiding cleared before
        // startShow, and a gesture view already shown is left alone.
        if (owner.layoutType != 0) {
            if (!owner.gestureView.shown) {
                owner.gestureView.shown = true;
                owner.gestureView.hiding = false;
                if (owner.gestureView.getVisibility() != View.VISIBLE) {
                    owner.gestureView.setVisibility(View.VISIBLE);
                }
                owner.gestureView.startShow();
            }
        }
        return true;
    }
}
