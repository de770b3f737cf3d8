/*
 * Runnable that applies a pause change from the event receiver by passing the item id and enabled
 * flag to the service's setPause.
 */
package com.mycompany.app.main;

class MainDownSvc$EventReceiver$1 implements Runnable
{
	public final MainDownSvc.EventReceiver receiver;
	public final boolean enabled;
	public final long id;
	
	public MainDownSvc$EventReceiver$1(MainDownSvc.EventReceiver receiver, long id, boolean enabled)
	{
		this.receiver = receiver;
		this.id = id;
		this.enabled = enabled;
	}

	@Override
	public final void run()
	{
		receiver.service.setPause(id, enabled);
	}
}
