/*
 * Last step after the area script: attaches the scroll touch listener if the overlay still exists,
 * then ends the loading state.
 */
package com.mycompany.app.web;

class EnableTouchListenerTask implements Runnable {

    private final LoadPageTextTask parentTask;

    public EnableTouchListenerTask(LoadPageTextTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        if (parentTask.activity.webAreaView != null) {
            if (parentTask.activity.webView != null) {
                parentTask.activity.webView.setOnTouchListener(new ScrollTouchListener(parentTask.activity));
            }
        }
        // The flag is cleared even when the overlay is gone, so removal still ends loading.
        parentTask.activity.areaLoading = false;
    }
}
