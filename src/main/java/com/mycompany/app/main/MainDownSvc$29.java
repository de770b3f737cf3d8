/*
 * Runnable that shows the wait_retry message as a toast on the service's context.
 */
package com.mycompany.app.main;

import com.mycompany.app.soulbrowser.R;

class MainDownSvc$29 implements Runnable
{
	public final MainDownSvc svc;

	public MainDownSvc$29(MainDownSvc svc)
	{
		this.svc = svc;
	}

	@Override
	public final void run()
	{
		MainUtil.showToast(this.svc.context, R.string.wait_retry);
	}
}
