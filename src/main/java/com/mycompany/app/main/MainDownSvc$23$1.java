/*
 * Second step of reporting a finished item. It refreshes the item and passes the image path from
 * MainDownSvc$23 to onItemResult. It refreshes the list once if needRefresh was set. It then calls
 * onItemDone unless the state is 2 or 4.
 */
package com.mycompany.app.main;

class MainDownSvc$23$1 implements Runnable
{
	public final MainDownSvc$23 outer;
	public final String imgPath;

	public MainDownSvc$23$1(MainDownSvc$23 outer, String imgPath)
	{
		this.outer = outer;
		this.imgPath = imgPath;
	}

	@Override
	public final void run()
	{
		MainDownSvc.DownItem item = this.outer.item;
		MainDownSvc svc = this.outer.svc;
		if (svc.context == null) {
			return;
		} else {
			svc.refreshItem(item);
			MainDownSvc.onItemResult(svc, item, this.imgPath);
			if (item.needRefresh) {
				item.needRefresh = false;
				svc.refreshList(true);
			}

			if (item.state != 2 && item.state != 4) {
				MainDownSvc.onItemDone(svc, item);
			}

		}
	}
}
