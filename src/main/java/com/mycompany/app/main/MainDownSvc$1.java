/*
 * Finishes starting the download service. It makes sure the service has a Handler on the main
 * looper, then runs MainDownSvc.setup, cancels one posted notification, registers the command
 * receiver once, and clears the started flag last. The handler is created before setup runs, and
 * the receiver is registered only after setup.
 */
package com.mycompany.app.main;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

// 1. 引用外部类实例
class MainDownSvc$1
        // 2. 实现 Runnable 接口
        implements Runnable
        {

    public final MainDownSvc service;

    public MainDownSvc$1(MainDownSvc mainDownSvc) {
        this.service = mainDownSvc;
    }

    @Override //  核心运行方法
    public final void run() {
        // 确保 Handler 绑定到主线程
        if (this.service.handler == null) {
            this.service.handler = new Handler(Looper.getMainLooper());
        }
        MainDownSvc.setup(this.service);
        // 取消残留的下载通知
        if (this.service.context != null) {
            NotificationManager notificationManager = MainApp.getNotificationManager(this.service.context);
            if (notificationManager != null) {
                // The notification is cancelled by its fixed id. This happens only when the
                // service context and the notification manager are both non-null; otherwise the
                // step is skipped silently.
                notificationManager.cancel(2147483643);
            }
        }
        // The receiver is registered only while eventReceiver is null, so running this task again
        // does not register a second receiver.
        if (this.service.eventReceiver == null) {
            try {
                // 注册广播接收器（EventReceiver）
                // 它用于接收外部发来的指令，例如：暂停、重试、取消、退出、屏幕亮灭。
                this.service.eventReceiver = this.service.new EventReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.mycompany.app.soulbrowser.ACTION_DOWN_PAUSE");
                intentFilter.addAction("com.mycompany.app.soulbrowser.ACTION_DOWN_RETRY");
                intentFilter.addAction("com.mycompany.app.soulbrowser.ACTION_DOWN_CANCEL");
                intentFilter.addAction("com.mycompany.app.soulbrowser.ACTION_DOWN_EXIT");
                intentFilter.addAction("com.mycompany.app.soulbrowser.ACTION_IMAGE_CANCEL");
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps, while the system's
                // screen on and off broadcasts still arrive. Any exception here is swallowed.
                // eventReceiver was assigned before this call, so later runs skip registration
                // even if this call failed.
                ContextCompat.registerReceiver(this.service, this.service.eventReceiver, intentFilter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
            } catch (Exception e) {
            }
        }
        // Cleared only after the handler, setup and receiver steps have all run.
        this.service.started = false;
    }
}
