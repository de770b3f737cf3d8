/*
 * Worker that downloads one strided slice of an image list. Iteration i handles index step*i +
 * startIdx, so step 3 and startIdx 1 visit 1, 4, 7, and so on, for up to count items. It stops
 * once an index reaches the list size or the service is no longer imageRunning.
 */
package com.mycompany.app.main;

import android.content.Context;

import com.mycompany.app.down.DownSaveImage;
import com.mycompany.app.pref.PrefSecret;

import java.util.List;

class MainDownSvc$33 implements Runnable
{
	public final int count;
	public final MainDownSvc.DownImageListener listener;
	public final boolean overwrite;
	public final String path;
	public final int step;
	public final MainDownSvc svc;
	public final List items;
	public final int startIdx;

	public MainDownSvc$33(MainDownSvc svc, List items, String path, int count, int step, int startIdx, boolean overwrite, MainDownSvc.DownImageListener listener)
	{
		this.svc = svc;
		this.items = items;
		this.path = path;
		this.count = count;
		this.step = step;
		this.startIdx = startIdx;
		this.overwrite = overwrite;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		Context context = this.svc.context;
		String path = this.path;
		boolean overwrite = this.overwrite;
		long secretId = PrefSecret.secretTime;
		List items = this.items;
		if (items != null) {
			int size = items.size();

			for (int i = 0; i < this.count; ++i) {
				MainDownSvc$32 imageListener = (MainDownSvc$32) this.listener;
				if (!imageListener.svc.imageRunning) {
					return;
				}

				int index = this.step * i + this.startIdx;
				if (index >= size) {
					return;
				}

				try {
					DownSaveImage.downloadImage(context, items, path, index, overwrite, secretId, 0, 0, this.listener);
				} catch (OutOfMemoryError e) {
					// On OutOfMemoryError the entry is marked failed (state 4) and the list is
					// reported so the batch count still advances; a null entry ends the worker.
					MainDownSvc.ImageItem item = (MainDownSvc.ImageItem) items.get(index);
					if (item == null) {
						return;
					}

					item.state = 4;
					imageListener.onUpdate(items, overwrite);
				}
			}
		}
	}
}
