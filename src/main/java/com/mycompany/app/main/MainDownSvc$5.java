/*
 * Deferred stop: with keepAlive set it only clears stopPending; otherwise it releases the service,
 * clears all items if clearOnStop was set, and stops itself.
 */
package com.mycompany.app.main;

class MainDownSvc$5 implements Runnable
{
	public final MainDownSvc svc;

	public MainDownSvc$5(MainDownSvc svc)
	{
		this.svc = svc;
	}

	@Override
	public final void run()
	{
		MainDownSvc svc = this.svc;
		boolean clear = svc.clearOnStop;
		if (svc.keepAlive) {
			svc.stopPending = false;
		} else {
			svc.releaseService();
			if (clear) {
				MainDownSvc.clearAllItems(svc);
			}

			try {
				svc.stopSelf();
			} catch (Exception e) {
			}
			svc.stopPending = false;
		}
	}
}
