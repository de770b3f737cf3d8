package com.mycompany.app.web;

class StartupTtsRunnable implements Runnable {
    public final StartupRunnable outer;

    public StartupTtsRunnable(StartupRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Queued by StartupRunnable through i0; passes the same activity to initTts.
        WebViewActivity.initTts(outer.activity);
    }
}
