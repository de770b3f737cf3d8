package com.mycompany.app.data;

import android.content.Context;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.quick.QuickAdapter;

import java.util.List;

/**
 * The news items last loaded and when they changed; the news view reloads when its own time is
 * older than newsTime.
 */
public class DataNews {
    public List<QuickAdapter.QuickItem> mList;
    public long newsTime;

    public static DataNews getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataNews();
        }
        if (app.dataNews == null) {
            synchronized (DataNews.class) {
                if (app.dataNews == null) {
                    app.dataNews = new DataNews();
                }
            }
        }
        return app.dataNews;
    }

    public final void setNewsList(List<QuickAdapter.QuickItem> list) {
        this.mList = list;
        this.newsTime = System.currentTimeMillis();
    }
}
