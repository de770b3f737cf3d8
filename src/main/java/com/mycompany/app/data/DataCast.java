package com.mycompany.app.data;

import android.content.Context;

import com.mycompany.app.main.MainApp;

public class DataCast extends DataList {

    public static DataCast getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataCast();
        }
        if (app.dataList13 == null) {
            synchronized (DataCast.class) {
                if (app.dataList13 == null) {
                    app.dataList13 = new DataCast();
                }
            }
        }
        return app.dataList13;
    }

    /**
     * Drops the list, so the next load reads the media again (after the cast type changed).
     */
    public final void reset() {
        this.items = null;
        this.list = null;
        this.uriList = null;
    }
}
