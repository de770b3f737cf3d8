/*
 * Runnable that shows the exist_file message as a toast on the service's context.
 */
package com.mycompany.app.main;

import com.mycompany.app.soulbrowser.R;

class MainDownSvc$6 implements Runnable
{
	public final MainDownSvc svc;

	public MainDownSvc$6(MainDownSvc svc)
	{
		this.svc = svc;
	}

	@Override
	public final void run()
	{
		MainUtil.showToast(this.svc.context, R.string.exist_file);
	}
}
