package com.mycompany.app.web;

/**
 * Refreshes and saves the tabs after the tab limit was applied.
 */
class TabLimitPostRunnable implements Runnable {
    private final TabLimitChangeListener parent;

    TabLimitPostRunnable(TabLimitChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.refreshTabList(true);
        parent.activity.saveTabState(2, true);
    }
}
