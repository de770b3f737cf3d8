/*
 * Failure path queued by onFailed: marks the item failed (state 4), finishes it through the
 * service and deletes item.path.
 */
package com.mycompany.app.main;

class MainDownSvc$22$2 implements Runnable
{
	public final MainDownSvc$22 listener;
	
	public MainDownSvc$22$2(MainDownSvc$22 listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		MainDownSvc.DownItem item = listener.item;
		item.state = 4;

		// 다운로드 실패
		MainDownSvc svc = listener.svc;
		svc.finishItem(item);

		MainUtil.deleteFile(item.path);
	}
}
