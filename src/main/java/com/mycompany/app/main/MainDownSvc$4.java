/*
 * Runnable that calls refreshService(false) on the service.
 */
package com.mycompany.app.main;

class MainDownSvc$4 implements Runnable
{
	public final MainDownSvc svc;

	public MainDownSvc$4(MainDownSvc svc)
	{
		this.svc = svc;
	}

	@Override
	public final void run()
	{
		this.svc.refreshService(false);
	}
}
