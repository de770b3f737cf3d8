package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;

class DialogDeleteBook$5 implements MainListLoader.ListLoadListener
{
	public final DialogDeleteBook dialog;

	public DialogDeleteBook$5(DialogDeleteBook dialog) {
		this.dialog = dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onLoadFailed(MainItem.ChildItem item, View view) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onLoadComplete(MainItem.ChildItem item, View view, Bitmap b) {
		// The icon type 4 background and the small-icon rule are applied before the bitmap,
		// matching the cached-bitmap path in $2.
		if (item.iconType == 4) {
			this.dialog.iconImage.setBackColor(-460552);
		}
		this.dialog.iconImage.clearIcon(null, true);
		this.dialog.updateSmallIcon();
		this.dialog.iconImage.setImageBitmap(b);
	}
}
