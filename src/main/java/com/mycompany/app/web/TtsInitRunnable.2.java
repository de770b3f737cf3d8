package com.mycompany.app.web;

class TtsInitRunnable implements Runnable {
    public final StartupRunnable outer;

    public TtsInitRunnable(StartupRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Queued by StartupRunnable through i0; passes the same activity to j1.
        WebViewActivity.j1(outer.activity);
    }
}
