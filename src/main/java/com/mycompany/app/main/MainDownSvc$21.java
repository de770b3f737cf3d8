/*
 * Defers picking the next pending item by handing a MainDownSvc$21$1 task to postWork.
 */
package com.mycompany.app.main;

// 1. 引用外部类实例
class MainDownSvc$21

        // 2. 实现 Runnable 接口
        implements Runnable {

    public final MainDownSvc service;

    public MainDownSvc$21(MainDownSvc mainDownSvc) {
        this.service = mainDownSvc;
    }

    @Override //  核心运行方法
    public final void run() {
        MainDownSvc$21$1 pickHead = new MainDownSvc$21$1(this);
        int syncTick = MainDownSvc.syncTick;
        service.postWork(pickHead);
    }
}
