package com.mycompany.app.data;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainApp;

import java.util.List;

/**
 * The image urls a page gave for the image viewer (type 12): list holds the urls, nameList their
 * names at the same index and countItem the counts shown by the type filter.
 */
public class DataUrl {
    public List<String> list;
    public List<String> nameList;
    public ImgCntItem countItem;

    public static class ImgCntItem {
        public int count;
    }

    public static DataUrl getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataUrl();
        }
        if (app.dataUrl == null) {
            synchronized (DataUrl.class) {
                if (app.dataUrl == null) {
                    app.dataUrl = new DataUrl();
                }
            }
        }
        return app.dataUrl;
    }

    public final int getCount() {
        List<String> urls = this.list;
        return urls == null ? 0 : urls.size();
    }

    /**
     * Puts newPath in place of the first entry equal to oldPath.
     */
    public final void replace(String oldPath, String newPath) {
        List<String> urls = this.list;
        if (urls == null || TextUtils.isEmpty(oldPath)) {
            return;
        }
        int index = urls.indexOf(oldPath);
        if (index >= 0) {
            urls.set(index, newPath);
        }
    }

    /**
     * The index of the web address in list nearest to index, other than index and skip; -1 when
     * there is none. The image viewers hand the nearest two to their page loaders.
     */
    public final int nearestWebPage(int index, int skip) {
        List<String> urls = this.list;
        int nearest = -1;
        for (int i = 0; urls != null && i < urls.size(); i++) {
            if (i != index && i != skip && URLUtil.isNetworkUrl(urls.get(i))
                    && (nearest == -1 || Math.abs(index - i) < Math.abs(index - nearest))) {
                nearest = i;
            }
        }
        return nearest;
    }
}
