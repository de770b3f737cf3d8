/*
 * Runnable that shows the registered message as a toast on the service's context.
 */
package com.mycompany.app.main;

import com.mycompany.app.soulbrowser.R;

class MainDownSvc$7 implements Runnable
{
	public final MainDownSvc svc;

	public MainDownSvc$7(MainDownSvc svc)
	{
		this.svc = svc;
	}

	@Override
	public final void run()
	{
		MainUtil.showToast(this.svc.context, R.string.registered);
	}
}
