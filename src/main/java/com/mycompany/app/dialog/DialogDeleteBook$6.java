/*
 * Applies an ImageLoader result for the type 23 or 27 icon that DialogDeleteBook$2 requested: a
 * valid bitmap replaces the placeholder, type 27 gets the small icon first, and nothing happens
 * once dismiss has nulled iconImage.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DialogDeleteBook$6 extends SimpleImageLoadingListener
{
	public final DialogDeleteBook dialog;

	public DialogDeleteBook$6(DialogDeleteBook dialog) {
		this.dialog = dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap b) {
		//부모 호출 하지 않는다.
		if (MainUtil.isValidBitmap(b) && this.dialog.iconImage != null) {
			if (this.dialog.deleteType == 27) {
				this.dialog.iconImage.setIconSmall(true);
			}
			this.dialog.iconImage.clearIcon(null, true);
			this.dialog.iconImage.setImageBitmap(b);
		}
	}
}
