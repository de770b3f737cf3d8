package com.mycompany.app.main;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Destroys closed web views once nothing can still touch them. A view handed to destroyWeb waits
 * while a dialog is open or the busy listener reports work, and is destroyed on the main thread
 * when checkDestroy finds the way clear. started and finished frame each destroy run.
 */
public class MainWebDestroy {
    // Delay before a busy check is tried again.
    private static final long RETRY_DELAY = 1000L;

    /**
     * Tells whether the screen is still working with its web views.
     */
    public interface WebBusyListener {
        boolean isBusy();
    }

    public boolean dialogOpen;
    public boolean started;
    public boolean finished;

    private final WebBusyListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WebView> webList = new ArrayList<>();
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            runDestroy();
        }
    };

    public MainWebDestroy(WebBusyListener listener) {
        this.listener = listener;
    }

    /**
     * Queues a closed web view and destroys it as soon as that is safe.
     */
    public void destroyWeb(WebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (webList) {
            if (!webList.contains(webView)) {
                webList.add(webView);
            }
        }
        checkDestroy(false);
    }

    /**
     * Destroys the queued views unless a dialog is open or the screen is busy; a busy screen is
     * asked again a second later. With post the check waits for the main thread's next turn, as
     * when a closing dialog calls it.
     */
    public void checkDestroy(boolean post) {
        handler.removeCallbacks(checkTask);
        if (post || Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(checkTask);
        } else {
            runDestroy();
        }
    }

    private void runDestroy() {
        List<WebView> list;
        synchronized (webList) {
            if (webList.isEmpty()) {
                return;
            }
            // A dialog closing calls checkDestroy again.
            if (dialogOpen) {
                return;
            }
            if (listener != null && listener.isBusy()) {
                handler.postDelayed(checkTask, RETRY_DELAY);
                return;
            }
            list = new ArrayList<>(webList);
            webList.clear();
        }
        started = true;
        finished = false;
        for (WebView webView : list) {
            try {
                webView.stopLoading();
                MainUtil.removeFromParent(webView);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                // a view that fails to destroy is dropped
            }
        }
        finished = true;
    }
}
