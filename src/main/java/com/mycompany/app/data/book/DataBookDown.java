package com.mycompany.app.data.book;

import android.content.Context;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;

public class DataBookDown extends DataBookList {

    public static DataBookDown getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataBookDown();
        }
        if (app.bookDown == null) {
            synchronized (DataBookDown.class) {
                if (app.bookDown == null) {
                    app.bookDown = new DataBookDown();
                }
            }
        }
        return app.bookDown;
    }

    /**
     * Finds the item by positive key, so unknown or non-positive ids do nothing. downInfo is
     * always reset, and any state other than 2 clears isActive.
     */
    public final void updateDown(long j, int i, long j2, long j3) {
        MainItem.ChildItem item = getItem(j);
        if (item == null) {
            return;
        }
        item.state = i;
        item.curSize = j2;
        item.totalSize = j3;
        item.downInfo = null;
        if (i != 2) {
            item.isActive = false;
        }
    }
}
