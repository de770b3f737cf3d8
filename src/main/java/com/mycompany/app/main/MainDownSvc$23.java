/*
 * Shows the toast matching an item's outcome, then queues MainDownSvc$23$1 with an image path.
 * State 3 toasts completion unless quietDown is set, and takes the image path from uriItem. State
 * 4 shows the failure text, state 5 an invalid-URL message, and state 2 nothing. A null context
 * stops everything.
 */
package com.mycompany.app.main;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

class MainDownSvc$23 implements Runnable
{
	public final MainDownSvc svc;
	public final MainDownSvc.DownItem item;

	public MainDownSvc$23(MainDownSvc svc, MainDownSvc.DownItem item)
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
			String imgPath = null;
			/**
			 * 下载完成了
			 */
			if (item.state == 3) {
				if (!PrefZone.quietDown) {
					MainUtil.showToast(svc.context, R.string.down_complete);
				}

				if (item.uriItem != null) {
					imgPath = MainUtil.getImagePath(item.uriItem.path);
				}
			} else if (item.state != 2) {
				/**
				 * 下载失败了
				 */
				if (item.state == 4) {
					MainUtil.showToast(svc.context, MainDownSvc.getFailText(item));
				} else if (item.state == 5) {
					MainUtil.showToast(svc.context, R.string.invalid_url);
				}
			}

			svc.runTask(new MainDownSvc$23$1(this, imgPath));
		}
	}
}
