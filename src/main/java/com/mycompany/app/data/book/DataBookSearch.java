package com.mycompany.app.data.book;

import android.content.Context;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;

import java.util.List;

/**
 * Holds the lists passed over by saveToSearch. restoreFromSearch takes them back and then clears both
 * fields here.
 */
public class DataBookSearch {
    public List<MainItem.ChildItem> items;
    public List<Long> keys;

    public static DataBookSearch getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataBookSearch();
        }
        if (app.bookSearch == null) {
            synchronized (DataBookSearch.class) {
                if (app.bookSearch == null) {
                    app.bookSearch = new DataBookSearch();
                }
            }
        }
        return app.bookSearch;
    }
}
