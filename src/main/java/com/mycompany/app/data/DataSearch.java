package com.mycompany.app.data;

import android.content.Context;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;

import java.util.List;

/**
 * Holds the file list of types 1, 2, 3 and 13 while its search runs: items and the parallel paths
 * in keys, handed over by reference and taken back by DataList.finishSearch.
 */
public class DataSearch {
    public List<MainItem.ChildItem> items;
    public List<String> keys;

    public static DataSearch getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataSearch();
        }
        if (app.dataSearch == null) {
            synchronized (DataSearch.class) {
                if (app.dataSearch == null) {
                    app.dataSearch = new DataSearch();
                }
            }
        }
        return app.dataSearch;
    }
}
