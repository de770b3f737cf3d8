/*
 * Takes queueList from the app and sets the field to null before passing the list to
 * MainApp.addDownList.
 */
package com.mycompany.app.main;

import java.util.ArrayList;

class MainApp$9 implements Runnable {
    public final MainApp app;

    public MainApp$9(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        ArrayList mediaList = app.queueList;
        app.queueList = null;
        MainApp.addDownList(app, mediaList);
    }
}
