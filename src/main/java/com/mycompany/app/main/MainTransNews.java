package com.mycompany.app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.List;

/**
 * The translation of the news titles of the home page. No translator is joined to it yet: it
 * reports on the main thread that no translation was loaded, and the caller releases it.
 */
public class MainTransNews {
    public interface TransNewsListener {
        void onTransLoaded(boolean loaded);

        int getTransPos();
    }

    public Activity activity;
    public Context context;
    public ViewGroup coordView;
    public List newsList;
    public TransNewsListener listener;
    public Handler handler;

    public MainTransNews(Activity activity, Context context, ViewGroup coordView, List newsList, TransNewsListener listener) {
        this.activity = activity;
        this.context = context;
        this.coordView = coordView;
        this.newsList = newsList;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (this.listener != null) {
                this.listener.onTransLoaded(false);
            }
        });
    }

    /**
     * Stops the translation; the listener hears no more.
     */
    public void dismiss() {
        release();
    }

    public void release() {
        listener = null;
        newsList = null;
        coordView = null;
        activity = null;
        context = null;
    }
}
