/*
 * Connects torrent callbacks to one download item. Start and progress events refresh the item and
 * push progress only while it is in state 1. Finish and failure each hand off to a queued runnable
 * after setting state 7. Because of that, the first of them wins and any later one hits the 3/4/7
 * guard.
 */
package com.mycompany.app.main;

import android.content.Intent;

import com.mycompany.app.torrent.Torrent;
import com.mycompany.app.torrent.TorrentStream;

class MainDownSvc$22 implements TorrentStream.TorrentListener
{
	public final MainDownSvc svc;
	public final MainDownSvc.DownItem item;
	
	public MainDownSvc$22(MainDownSvc svc, MainDownSvc.DownItem item)
	{
		this.svc = svc;
		this.item = item;
	}

	@Override
	public final void onDelete()
	{
		if (item.path == null)
			return;
		// setPackage limits the delete broadcast to this app's own package.
		final Intent it = new Intent("com.mycompany.app.soulbrowser.ACTION_DOWN_DELETE");
		it.putExtra("EXTRA_PATH", item.path);
		it.setPackage(svc.getPackageName());
		svc.sendBroadcast(it);
	}

	@Override
	public final void onFailed()
	{
		int val = item.state;
		if (val == 3 || val == 4 || val == 7)
			return;
		item.state = 7;
		svc.runTask(new MainDownSvc$22$2(this));
	}

	@Override
	public final void onFinished(Torrent torrent)
	{
		int val = item.state;
		if (val == 3 || val == 4 || val == 7)
			return;
		item.state = 7;
		svc.runTask(new MainDownSvc$22$1(this, torrent));
	}

	@Override
	public final void onProgress(Torrent torrent, float progress)
	{
		if (item.state != 1)
			return;
		if (item.maxSize != 0)
		{
			// doneSize is the fraction of the known total, e.g. maxSize 1000 at progress 0.25
			// gives 250; a zero maxSize leaves sizes untouched.
			long size = (long)(item.maxSize * progress);
			item.doneSize = size;
			if (item.maxSize < size)
				item.maxSize = size;
		}
		long now = System.currentTimeMillis();
		// UI refreshes are throttled to at most one per 800 ms.
		if (now - item.updateTime > 800)
		{
			item.updateTime = now;
			svc.refreshItem(item);
			svc.sendProgress(item);
		}
	}

	@Override
	public final void onStarted(Torrent torrent)
	{
		if (item.state != 1)
			return;
		item.updateTime = System.currentTimeMillis();
		svc.refreshItem(item);
		svc.sendProgress(item);
	}
}
