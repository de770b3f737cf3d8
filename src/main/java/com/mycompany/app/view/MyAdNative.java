package com.mycompany.app.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the native ad view. Ads are not rebuilt here (the ad client cannot run without
 * Google Play), so this view never has an ad: loadState stays failed, loadAd reports onAdFailed
 * to its listener, and isLoaded and isReady are always false, so every caller takes its no-ad
 * path.
 */
public class MyAdNative extends FrameLayout {

    public interface AdNativeListener {
        boolean isAdEnabled();

        void onAdUpdate(MyAdNative adNative);

        void onAdChanged(MyAdNative adNative);

        void onAdIdle();

        void onAdFailed();

        void onAdLoaded(MyAdNative adNative);

        void onAdBusy(boolean isResume);
    }

    public AdNativeListener listener;
    // 0 loading, 1 loaded, any other value failed; the stand-in never loads, so it stays failed
    public int loadState = 2;
    // time the ad was loaded (0 when never loaded)
    public long loadTime;
    public Context adContext;
    public boolean darkMode;
    public Handler handler;

    public MyAdNative(Activity activity, int type, AdNativeListener listener) {
        super(activity);
        this.listener = listener;
        this.adContext = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    // 광고가 없으므로 실패를 알림
    public void loadAd() {
        loadState = 2;
        handler.post(() -> {
            AdNativeListener adListener = listener;
            if (adListener != null && adListener.isAdEnabled()) {
                adListener.onAdFailed();
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public void setDarkMode(boolean dark) {
        darkMode = dark;
    }
}
