package com.mycompany.app.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress sink for a batch image download. Each onUpdate recounts the batch and adds the counts
 * to the service's base totals. While entries remain, it refreshes the notification and the list.
 * Once every entry is done, it starts the queued next batch or ends the image download under
 * imageLock. It returns early whenever imageRunning turns false.
 */
class MainDownSvc$32 implements MainDownSvc.DownImageListener
{
	public final MainDownSvc svc;

	public MainDownSvc$32(MainDownSvc svc)
	{
		this.svc = svc;
	}

	@Override
	public final Handler getHandler()
	{
		return this.svc.handler;
	}

	@Override
	public final boolean isRunning()
	{
		return this.svc.imageRunning;
	}

	@Override
	public final void onUpdate(List list, boolean overwrite)
	{
		if (list == null) {
			return;
		}

		int done = 0;
		int fail = 0;
		// State 3 counts as done, state 4 as done and failed, others as pending; e.g. states
		// 3,3,4,1,null give done 4, fail 2.
		for (MainDownSvc.ImageItem item : (List<MainDownSvc.ImageItem>) list) {
			if (!this.svc.imageRunning) {
				return;
			}
			if (item != null) {
				if (item.state == 3) {
					done++;
					continue;
				}
				if (item.state != 4) {
					continue;
				}
			}
			// an empty entry counts as failed
			done++;
			fail++;
		}
		// Batch counts add to totals from earlier batches, e.g. imageDoneBase 10 plus done 4 gives
		// imageDone 14.
		this.svc.imageDone = this.svc.imageDoneBase + done;
		this.svc.imageFail = this.svc.imageFailBase + fail;

		// Fewer done than listed means work remains, so only progress is reported.
		if (done < list.size()) {
			if (this.svc.imageRunning && this.svc.imageDone < this.svc.imageTotal
					&& this.svc.imageNoti != null && this.svc.context != null) {
				NotificationCompat.Builder noti = this.svc.imageNoti;
				// Counts are clamped into 0..imageTotal so the progress values stay within the
				// total.
				if (this.svc.imageTotal < 0) {
					this.svc.imageTotal = 0;
				}

				if (this.svc.imageDone > this.svc.imageTotal) {
					this.svc.imageDone = this.svc.imageTotal;
				}

				if (this.svc.imageFail > this.svc.imageTotal) {
					this.svc.imageFail = this.svc.imageTotal;
				}

				long now = System.currentTimeMillis();
				// Notification updates are throttled to one per 500 ms; successes are imageDone
				// minus imageFail, e.g. 14 done and 3 failed show success (11) fail (3).
				if (now - this.svc.notiTime >= 500L) {
					this.svc.notiTime = now;
					int doneCount = this.svc.imageDone;
					int totalCount = this.svc.imageTotal;
					String title = this.svc.getString(R.string.down_image);
					StringBuilder builder = new StringBuilder();
					builder.append(this.svc.getString(R.string.success));
					builder.append(" (");
					builder.append(this.svc.imageDone - this.svc.imageFail);
					builder.append(")  ");
					builder.append(this.svc.getString(R.string.fail));
					builder.append(" (");
					builder.append(this.svc.imageFail);
					builder.append(")");
					noti.setProgress(this.svc.imageTotal, this.svc.imageDone, false);
					noti.setContentTitle(doneCount + " / " + totalCount + " - " + title);
					noti.setContentText(builder.toString());
					Notification notification = noti.build();
					MainDownSvc.setNotiFlag(notification, 1);
					NotificationManager manager = MainApp.getNotificationManager(this.svc.context);
					if (manager != null) {
						// The fixed id makes each update replace the same notification.
						manager.notify(2147483644, notification);
					}
				}
			}

			long time = System.currentTimeMillis();
			// The download list is refreshed at most every 2 seconds while the batch runs.
			if (time - this.svc.listTime > 2000L) {
				this.svc.listTime = time;
				this.svc.refreshList(true);
			}
			return;
		}

		// Taking and clearing nextImageList and the finish decision happen under one lock.
		synchronized (this.svc.imageLock)
		{
			if (this.svc.imageRunning) {
				if (this.svc.nextImageList != null && !this.svc.nextImageList.isEmpty()) {
					ArrayList next = this.svc.nextImageList;
					this.svc.nextImageList = null;
					this.svc.startImageDown(next, overwrite);
				} else {
					MainDownSvc.finishImageDown(this.svc);
				}
			}
		}
	}
}
