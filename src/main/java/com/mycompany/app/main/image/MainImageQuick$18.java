package com.mycompany.app.main.image;

/**
 * Posted when cropping ends (setCropMode(false)): the enlarged crop view goes back to its place.
 */
class MainImageQuick$18 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$18(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.restoreLayout();
    }
}
