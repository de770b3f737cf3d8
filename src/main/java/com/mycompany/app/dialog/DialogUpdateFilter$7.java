package com.mycompany.app.dialog;

import java.net.HttpURLConnection;

/**
 * Disconnects a filter list download off the main thread (DialogUpdateFilter.closeStreams).
 */
class DialogUpdateFilter$7 implements Runnable {
    public final HttpURLConnection connection;

    public DialogUpdateFilter$7(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            connection.disconnect();
        } catch (Exception e) {
            // the connection was already closed
        }
    }
}
