package com.mycompany.app.main;

/**
 * Main-thread end of the user filter shortcut task.
 */
class MainListView$82$1 implements Runnable {
    public final MainListView$82 parent;

    public MainListView$82$1(MainListView$82 mainListView$82) {
        this.parent = mainListView$82;
    }

    @Override
    public final void run() {
        MainListView$82 mainListView$82 = this.parent;
        // The cover goes off first. Both shortcut fields are cleared whether or not the shortcut
        // was added, so the next request starts empty.
        mainListView$82.listView.setCoverActive(0L, false);
        MainListView mainListView = mainListView$82.listView;
        if (MainUtil.addShortcut(mainListView.activity, mainListView.shortcutUrl, mainListView.shortcutTitle)) {
            mainListView$82.listView.startCoverFade();
        }
        MainListView listView = mainListView$82.listView;
        listView.shortcutUrl = null;
        listView.shortcutTitle = null;
    }
}
