/*
 * Sends a first progress report for an item in state 1 that has downloaded bytes but no report
 * yet; setting updateTime makes later runs return early.
 */
package com.mycompany.app.main;

class MainDownSvc$30 implements Runnable
{
	public final MainDownSvc svc;
	public final MainDownSvc.DownItem item;

	public MainDownSvc$30(MainDownSvc svc, MainDownSvc.DownItem item)
	{
		this.svc = svc;
		this.item = item;
	}

	@Override
	public final void run()
	{
		MainDownSvc.DownItem item = this.item;
		if (item == null || item.doneSize == 0L || item.updateTime != 0L || item.state != 1) {
			return;
		}

		item.updateTime = System.currentTimeMillis();
		MainDownSvc svc = this.svc;
		svc.refreshItem(item);
		svc.sendProgress(item);
	}
}
