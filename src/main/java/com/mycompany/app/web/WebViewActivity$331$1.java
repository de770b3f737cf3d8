/*
 * Clears two stored images, whose paths come from MainUtil.getImagePath with false and with true.
 * It first evicts each path's entry from the ImageLoader memory cache, then deletes each file
 * through MainUtil.deleteFile.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class WebViewActivity$331$1 implements Runnable
{
	public final WebViewActivity$331 parent;

	public WebViewActivity$331$1(WebViewActivity$331 listener)
	{
		parent = listener;
	}

	@Override
	public final void run()
	{
		Context context = parent.activity.context;
		String beforePath = MainUtil.getImagePath(context, false);
		String afterPath = MainUtil.getImagePath(context, true);
		// A null or empty path is skipped, and each step has its own try, so one failure still
		// lets the remaining evictions and deletions run.
		if (!TextUtils.isEmpty(beforePath)) {
			try {
				// The key comes from MemoryCacheUtils.a with 0 and the path, and it must equal the
				// key the image was cached under for the removal to find it.
				String cacheKey = MemoryCacheUtils.a(0, beforePath);
				ImageLoader.getInstance().getMemoryCache().remove(cacheKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(afterPath)) {
			try {
				String cacheKey = MemoryCacheUtils.a(0, afterPath);
				ImageLoader.getInstance().getMemoryCache().remove(cacheKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(beforePath)) {
			try {
				MainUtil.deleteFile(context, beforePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(afterPath)) {
			try {
				MainUtil.deleteFile(context, afterPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
