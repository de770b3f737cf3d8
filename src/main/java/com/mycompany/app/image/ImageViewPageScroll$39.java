/*
 * Applies a choice from the reverse menu to the preference, to scroll's isReverse and to the
 * control, then rebuilds menus and layout.
 */
package com.mycompany.app.image;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;

class ImageViewPageScroll$39 implements PopupMenu.OnMenuItemClickListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$39(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean z = true;
        // Item id 0 means not reversed and any other id means reversed.
        if (menuItem.getItemId() == 0) {
            z = false;
        }
        if (z == PrefImage.reverse) {
            // Picking the current value consumes the click and skips the save and the reload.
            return true;
        }
        PrefImage.reverse = z;
        ImageViewPageScroll scroll = this.scroll;
        PrefSet.setBoolean(3, scroll.context, "mReverse", z);
        // In a right-to-left layout the flag is inverted, so choosing reversed there gives
        // isReverse false.
        if (MainUtil.isRtl(scroll.context)) {
            scroll.isReverse = !PrefImage.reverse;
        } else {
            scroll.isReverse = PrefImage.reverse;
        }
        scroll.updateMenu(true);
        ImageViewControl imageViewControl = scroll.control;
        if (imageViewControl != null) {
            // The control gets the new isReverse together with its full current configuration.
            imageViewControl.setConfig(scroll.isReverse, scroll.mode, scroll.loadMode, scroll.compress, scroll.mPageCount, scroll.scale, scroll.fitType);
        }
        scroll.updateMenuItems();
        scroll.reloadLayout(true);
        return true;
    }
}
