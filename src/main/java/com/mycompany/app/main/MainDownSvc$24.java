/*
 * Runs 200 ms after the multi-file torrent move. State 3 toasts completion, refreshes the list and
 * calls onItemDone. Any other state shows the failure text and reports the item without an image
 * path.
 */
package com.mycompany.app.main;

import com.mycompany.app.soulbrowser.R;

class MainDownSvc$24 implements Runnable
{
	public final MainDownSvc svc;
	public final MainDownSvc.DownItem item;

	public MainDownSvc$24(MainDownSvc svc, MainDownSvc.DownItem item)
	{
		this.svc = svc;
		this.item = item;
	}

	@Override
	public final void run()
	{
		MainDownSvc svc = this.svc;
		MainDownSvc.DownItem item = this.item;
		if (svc.context == null) {
			return;
		} else {
			svc.refreshItem(item);
			if (item.state == 3) {
				MainUtil.showToast(svc.context, R.string.down_complete);
				svc.refreshList(true);
				MainDownSvc.onItemDone(svc, item);
			} else {
				MainUtil.showToast(svc.context, MainDownSvc.getFailText(item));
				MainDownSvc.onItemResult(svc, item, null);
			}

		}
	}
}
