/*
 * Hides the activity's quick search when run and does nothing if none exists, so it can be posted
 * without checking first.
 */
package com.mycompany.app.web;

class QuickSearchHideRunnable implements Runnable {
    
    private final WebViewActivity activity;
    
     QuickSearchHideRunnable(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void run() {
        if (activity.quickSearch != null) {
            activity.quickSearch.hide();
        }
    }
}
