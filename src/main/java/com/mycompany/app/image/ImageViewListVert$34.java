/*
 * Applies a choice from a popup menu to the reverse image setting: item id 0 means off, and any
 * other id means on. A changed value is stored in PrefImage and saved. The view then redraws,
 * hands its book state to the control and updates the current item.
 */
package com.mycompany.app.image;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;

class ImageViewListVert$34 implements PopupMenu.OnMenuItemClickListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$34(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      boolean value;
      if (item.getItemId() != 0) {
         value = true;
      } else {
         value = false;
      }

      // Choosing the value already in effect does nothing except consume the click.
      if (value == PrefImage.reverse) {
         return true;
      } else {
         PrefImage.reverse = value;
         ImageViewListVert owner = this.owner;
         PrefSet.setBoolean(3, owner.context, "mReverse", value);
         // Under a right-to-left layout the view flag is inverted, so a stored true gives
         // owner.reverse false.
         if (MainUtil.isRtl(owner.context)) {
            owner.reverse = !PrefImage.reverse;
         } else {
            owner.reverse = PrefImage.reverse;
         }

         owner.refreshView(true);
         ImageViewControl control = owner.control;
         if (control != null) {
            control.setBookInfo(owner.reverse, owner.listType, owner.zoom, owner.book, owner.count, owner.index, owner.subIndex);
         }

         owner.updateCurrent();
         return true;
      }
   }
}
