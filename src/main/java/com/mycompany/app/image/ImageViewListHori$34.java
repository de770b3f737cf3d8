/*
 * Handles a pick from the direction popup menu: item id 0 means normal order and any other id
 * means reversed. When the choice differs from the stored preference, it saves the choice and
 * recomputes the owner's layout direction. It then rebuilds the list and refreshes the control bar
 * and page info.
 */
package com.mycompany.app.image;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;

class ImageViewListHori$34 implements PopupMenu.OnMenuItemClickListener
{
    public final ImageViewListHori owner;

    public ImageViewListHori$34(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public boolean onMenuItemClick(final MenuItem menuItem) {
        boolean reverse = true;
        if (menuItem.getItemId() == 0) {
            reverse = false;
        }
        // Picking the setting that is already active returns at once, so the list is not rebuilt
        // for nothing.
        if (reverse == PrefImage.reverse) {
            return true;
        }
        PrefImage.reverse = reverse;
        PrefSet.setBoolean(3, owner.context, "mReverse", reverse);
        // right-to-left layouts flip the scroll direction
        if (MainUtil.isRtl(this.owner.context)) {
            this.owner.reverseLayout = !PrefImage.reverse;
        }
        else {
            this.owner.reverseLayout = PrefImage.reverse;
        }
        // The list is reset before setInfo runs, so the control view receives the list, count and
        // indexes as they stand after the rebuild.
        this.owner.resetList(true);
        if (this.owner.controlView != null) {
            this.owner.controlView.setInfo(this.owner.reverseLayout, this.owner.listType, this.owner.listMode, this.owner.imageList, this.owner.totalCount, this.owner.currentIndex, this.owner.subIndex);
        }
        this.owner.updatePageInfo();
        return true;
    }
}
