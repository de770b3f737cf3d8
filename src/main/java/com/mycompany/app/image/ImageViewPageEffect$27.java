/*
 * Starts or reuses two page loaders from the URLs and pages staged on the owner. The main loader
 * and the sub loader are each created on first use through WebLoadWrap.create with their own
 * listener, and later runs call load on them instead.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewPageEffect$27 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$27(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String mainUrl = this.owner.mainLoadUrl;
		int mainPage = this.owner.mainLoadPage;
		String subUrl = this.owner.subLoadUrl;
		int subPage = this.owner.subLoadPage;
		// The staged URLs are cleared as soon as they are read, so a later run will not load them
		// again. A null or empty URL skips that loader.
		this.owner.mainLoadUrl = null;
		this.owner.subLoadUrl = null;
		if (!TextUtils.isEmpty(mainUrl)) {
			if (this.owner.mainLoader == null) {
				this.owner.mainLoader = WebLoadWrap.create(this.owner.webMode, this.owner.activity, this.owner.mainLayout, mainUrl, mainPage, true, new ImageViewPageEffect$28(this.owner));
			} else {
				this.owner.mainLoader.load(mainPage, mainUrl);
			}
		}

		if (!TextUtils.isEmpty(subUrl)) {
			if (this.owner.subLoader == null) {
				this.owner.subLoader = WebLoadWrap.create(this.owner.webMode, this.owner.activity, this.owner.mainLayout, subUrl, subPage, false, new ImageViewPageEffect$29(this.owner));
			} else {
				this.owner.subLoader.load(subPage, subUrl);
			}
		}

	}
}
