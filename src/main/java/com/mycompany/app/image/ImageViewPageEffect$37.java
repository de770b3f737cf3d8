/*
 * Handles a choice in the reverse popup menu. Item id 0 means normal order and any other id means
 * reversed.
 */
package com.mycompany.app.image;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;

class ImageViewPageEffect$37 implements PopupMenu.OnMenuItemClickListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$37(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		boolean reverse;
		if (item.getItemId() != 0) {
			reverse = true;
		} else {
			reverse = false;
		}

		// Unchanged choice returns early; otherwise the setting is saved before applyReverse,
		// view update, control reset and showPage, in that order.
		if (reverse == PrefImage.reverse) {
			return true;
		}

		// The new value is stored in memory and in settings under mReverse before applyReverse
		// runs. After updateView, pageCount, pageIndex and subIndex are pushed to viewControl so
		// the control shows the reordered position.
		PrefImage.reverse = reverse;
		PrefSet.setBoolean(3, this.owner.context, "mReverse", reverse);
		this.owner.applyReverse();
		this.owner.updateView(true);
		if (this.owner.viewControl != null) {
			this.owner.viewControl.setPageInfo(this.owner.pageCount, this.owner.pageIndex, this.owner.subIndex);
		}

		this.owner.showPage();
		// Both branches return true, so the click counts as handled.
		return true;
	}
}
