/*
 * Calls disconnect on the given HttpURLConnection when run, so the close happens on whatever
 * thread runs it.
 */
package com.mycompany.app.dialog;

import java.net.HttpURLConnection;

class DialogUpdateScript$7 implements Runnable {
    public final HttpURLConnection connection;

    public DialogUpdateScript$7(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        connection.disconnect();
    }
}
