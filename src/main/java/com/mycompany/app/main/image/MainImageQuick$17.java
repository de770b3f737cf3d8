package com.mycompany.app.main.image;

/**
 * Posted by $31$1 once the crop was applied and the side's slot shows it: crop mode ends.
 */
class MainImageQuick$17 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$17(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setCropMode(false);
    }
}
