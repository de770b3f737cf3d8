/*
 * Runnable that cancels the item with the given id through the receiver's service via cancelItem.
 */
package com.mycompany.app.main;

class MainDownSvc$EventReceiver$2 implements Runnable
{
	public final MainDownSvc.EventReceiver receiver;
	public final long id;
	
	public MainDownSvc$EventReceiver$2(MainDownSvc.EventReceiver receiver, long id)
	{
		this.receiver = receiver;
		this.id = id;
	}

	@Override
	public final void run()
	{
		receiver.service.cancelItem(id);
	}
}
