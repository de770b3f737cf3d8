/*
 * Queue step: while the service is neither paused nor busy, takes the head of waitList under
 * queueLock, starts it if its state is 1 or 7, then calls checkQueue(true).
 */
package com.mycompany.app.main;

import android.os.Handler;

class MainDownSvc$31$1 implements Runnable
{
	public final MainDownSvc$31 outer;

	public MainDownSvc$31$1(MainDownSvc$31 outer)
	{
		this.outer = outer;
	}

	@Override
	public final void run()
	{
		if (!this.outer.svc.isPaused()) {
			MainDownSvc svc = this.outer.svc;
			boolean busy;
			if (svc.waitDown) {
				busy = true;
			} else {
				MainDownSvc.DownBusyListener listener = svc.busyListener;
				busy = listener != null && listener.isBusy();
			}

			if (!busy) {
				MainDownSvc.DownItem item = null;
				try {
					/**
					 * 使用 queueLock 作为锁
					 */
					synchronized (svc.queueLock) {
						// An empty or null list returns here, so checkQueue is not called on this
						// pass.
						if (svc.waitList == null || svc.waitList.isEmpty()) {
							return;
						}
						item = svc.waitList.remove(0);
					}
				} catch (Exception e) {
				}

				if (item != null && (item.state == 1 || item.state == 7)) {
					/**
					 * 开始处理这个任务。
					 */
					svc.startItem(item);
				}

				svc.checkQueue(true);
			} else {
				// Busy: the queue runnable is re-posted 400 ms later, removing any pending copy
				// first so only one stays scheduled.
				Handler handler = svc.handler;
				if (handler != null) {
					handler.removeCallbacks(svc.queueRunnable);
					svc.handler.postDelayed(svc.queueRunnable, 400L);
				}
			}
		}
	}
}
