/*
 * Does the work behind a child row's action button. It changes the download state of the row's
 * item through MainApp, then posts MainListAdapter$7$1$1 to the action view to redraw the row.
 * Status 4 restarts the download, and any other status pauses or resumes it.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListAdapter$7$1 implements Runnable {
    public final MainListAdapter$7 listener;

    public MainListAdapter$7$1(MainListAdapter$7 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MainListAdapter$7 listener = this.listener;
        MainListAdapter mainListAdapter = listener.adapter;
        MainItem.ChildItem childItem = listener.item;
        if (childItem.status == 4) {
            MainApp instance = MainApp.getApp(mainListAdapter.context);
            if (instance != null) {
                instance.restartDown(childItem.id);
            }
        } else {
            MainApp instance = MainApp.getApp(mainListAdapter.context);
            if (instance != null) {
                long id = childItem.id;
                int status = childItem.status;
                // Status 2 leads to a resume (pause false), and any other status leads to a pause.
                // Example: status 1 calls setPause(id, true) only if the service is bound, while
                // status 2 with no service object goes to the start branch below.
                boolean pause = false;
                if (status != 2) {
                    pause = true;
                }
                // A pause, or a resume while a service object exists, only takes effect when the
                // service is bound; otherwise nothing changes here.
                if (pause || instance.downSvc != null) {
                    if (instance.downSvcBound) {
                        MainDownSvc downSvc = instance.downSvc;
                        if (downSvc != null) {
                            downSvc.setPause(id, pause);
                        }
                    }
                } else if (!instance.downBinding) {
                    // the service is started first and resumes the item once bound
                    instance.downBinding = true;
                    // downBinding, set just above, keeps a second request from starting the
                    // service again while binding is underway.
                    instance.pendingKey = id;
                    instance.pendingType = 1;
                    instance.startDownSvc();
                }
            }
        }
        View view = this.listener.holder.actionView;
        if (view == null) {
            return;
        }
        // When the holder has no action view, nothing is posted and the row is not redrawn.
        view.post(new MainListAdapter$7$1$1(this));
    }
}
