/*
 * Reads the head of the service's pending queue under the lock, without removing it, and passes it
 * to scheduleNext. When the queue is null or empty, or reading it throws, scheduleNext gets null.
 */
package com.mycompany.app.main;

class MainDownSvc$21$1 implements Runnable {
    public final MainDownSvc$21 task;

    public MainDownSvc$21$1(MainDownSvc$21 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainDownSvc$21 task = this.task;
        MainDownSvc service = task.service;

        int syncTick = MainDownSvc.syncTick;

        MainDownSvc.DownItem downItem = null;
        try {
            // 加锁，确保在取出待下载列表头部任务时，列表不会被同时修改
            Object obj = service.lock;
            synchronized (obj) {
                // The item is only read, not removed, so it stays at the head until something else
                // takes it off.
                if (service.pending == null || service.pending.isEmpty()) {
                    downItem = null;
                } else {
                    // 拿出列表里最早排队的那个任务
                    downItem = service.pending.get(0);
                }
            }
        } catch (Exception e) {
            // 忽略错误
        }

        // 调用统一的调度逻辑去处理选中的这个任务
        MainDownSvc.scheduleNext(service, downItem);
    }
}
