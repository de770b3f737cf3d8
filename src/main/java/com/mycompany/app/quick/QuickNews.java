/*
 * Shared base for the news feed loaders. init stores the context, main-thread handler, feed URL
 * and listener, and release clears them along with the date helpers. execute runs work on an
 * executor obtained from MainApp and kept until it shuts down. The constructor picks the date
 * pattern that subclasses parse with, and two comparators plus prepareItems shape the item list
 * handed to the listener.
 */
package com.mycompany.app.quick;

import android.content.Context;
import android.os.Handler;

import com.mycompany.app.main.MainApp;

import java.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class QuickNews {
    public NewsListListener listener;

    public Context context;
    public Handler handler;
    public String url;
    public ExecutorService executor;

    public String datePattern;
    public SimpleDateFormat legacyDateFormat;
    public DateTimeFormatter dateFormatter;
    public String cachedDatePattern;

    public interface NewsListListener {
        void onNewsResult(List<QuickAdapter.QuickItem> items, boolean isValid);

        void onNewsLoaded(List<QuickAdapter.QuickItem> items);

        void onNewsError(int stringId);
    }

    /**
     * Orders nulls first, then every item with a negative sortPos (all equal to each other), then
     * the rest by ascending sortPos; e.g. 3, null, -1, 0 sorts to null, -1, 0, 3.
     */
    public static class SortPos implements Comparator<QuickAdapter.QuickItem> {
        @Override
        public final int compare(QuickAdapter.QuickItem item0, QuickAdapter.QuickItem item1) {
            if (item0 == null && item1 == null) {
                return 0;
            } else if (item0 != null && item1 != null) {
                if (item0.sortPos < 0 && item1.sortPos < 0) {
                    return 0;
                }
                if (item0.sortPos < 0) {
                    return -1;
                }
                if (item0.sortPos == item1.sortPos) {
                    return 0;
                }
                if (item1.sortPos >= 0 && item0.sortPos < item1.sortPos) {
                    return -1;
                }
                return 1;
            }
            return item0 != null ? 1 : -1;
        }
    }

    /**
     * Newest first by time, with nulls last; e.g. times 100 and 300 sort as 300, 100, and equal
     * times compare as 0.
     */
    public static class SortNews implements Comparator<QuickAdapter.QuickItem> {
        @Override
        public final int compare(QuickAdapter.QuickItem item0, QuickAdapter.QuickItem item1) {
            if (item0 == null && item1 == null) {
                return 0;
            } else if (item0 != null && item1 != null) {
                if (item0.time == item1.time) {
                    return 0;
                }
                return item0.time > item1.time ? -1 : 1;
            }
            return item0 != null ? -1 : 1;
        }
    }

    public QuickNews(boolean isRss) {
        // The RSS pattern has no zone field, so the subclass cuts a trailing " GMT" or " +0000"
        // before parsing.
        datePattern = isRss ? "EEE, dd MMM yyyy HH:mm:ss" : "yyyy.MM.dd HH:mm:ss";
    }

    public void init(Context context, Handler handler, String url, NewsListListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        this.url = url;
    }

    public void release() {
        context = null;
        listener = null;
        handler = null;
        url = null;
        executor = null;

        datePattern = null;
        legacyDateFormat = null;
        dateFormatter = null;
        cachedDatePattern = null;
    }

    public final void execute(Runnable runnable) {
        ExecutorService executor = this.executor;
        // A missing, shut down or terminated executor is replaced; when MainApp gives none the
        // runnable is dropped without notice, and an exception from execute is swallowed the same
        // way.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = MainApp.getExecutor(context);
            if (executor == null) {
                return;
            }
            this.executor = executor;
        }
        try {
            executor.execute(runnable);
        } catch (Exception ignore) {
        }
    }

    public static List<QuickAdapter.QuickItem> prepareItems(List<QuickAdapter.QuickItem> pageList) {
        // Null or empty input yields a fresh list of three marker items of types 5, 6 and 8 at
        // positions 0, 1 and 2.
        if (pageList == null || pageList.isEmpty()) {
            List<QuickAdapter.QuickItem> itemList = new ArrayList<>();
            QuickAdapter.QuickItem item = new QuickAdapter.QuickItem();
            item.type = 5;
            item.position = itemList.size();
            itemList.add(item);
            item = new QuickAdapter.QuickItem();
            item.type = 6;
            item.position = itemList.size();
            itemList.add(item);
            item = new QuickAdapter.QuickItem();
            item.type = 8;
            item.position = itemList.size();
            itemList.add(item);
            return itemList;
        }

        QuickAdapter.QuickItem item = new QuickAdapter.QuickItem();
        item.type = 5;
        // Non-empty input is changed in place and must accept add: a type 5 item goes in front and
        // a type 8 item at the end, so 3 items become 5 with positions 0 to 4.
        pageList.add(0, item);
        item = new QuickAdapter.QuickItem();
        item.type = 8;
        pageList.add(item);

        int index = 0;
        for (QuickAdapter.QuickItem extItem : pageList) {
            // A null entry gets no position, and the next item takes the index it would have had.
            if (extItem == null) {
                continue;
            }
            extItem.position = index;
            index++;
        }

        return pageList;
    }
}
