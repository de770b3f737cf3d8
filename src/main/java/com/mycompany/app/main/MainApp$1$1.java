package com.mycompany.app.main;

/**
 * Main-thread follow-up of MainApp$1, posted when MainApp.checkStart asked for it.
 */
class MainApp$1$1 implements Runnable {
    public final MainApp$1 owner;

    public MainApp$1$1(MainApp$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainApp app = owner.app;
        MainApp.checkStart(app, app.getApplicationContext(), false);
    }
}
