/*
 * Takes the queued single download from the app and clears queueUrl, queuePath and queueUri. It
 * then passes the url, path, uri and mode to MainApp.addDown.
 */
package com.mycompany.app.main;

class MainApp$8 implements Runnable {
    public final MainApp app;

    public MainApp$8(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        String url = app.queueUrl;
        String path = app.queuePath;
        MainUri.UriItem uriItem = app.queueUri;
        int orientation = app.queueMode;
        app.queueUrl = null;
        app.queuePath = null;
        app.queueUri = null;
        MainApp.addDown(app, url, path, uriItem, orientation);
    }
}
