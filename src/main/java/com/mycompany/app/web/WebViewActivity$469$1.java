/*
 * Restarts the activity's search task, but only while search mode is on and a search type or flag
 * is set.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$469$1 implements Runnable {
    public final WebViewActivity$469 parent;
public WebViewActivity$469$1(WebViewActivity$469 parent) {this.parent=parent;}

                            @Override
                            public final void run() {
                                WebViewActivity activity=parent.activity;
                                // Search mode may have been switched off before this runnable ran,
                                // so nothing is done then.
                                if (!activity.searchMode) {
                                    return;
                                }
                                if (PrefWeb.searchType != 0 || PrefWeb.searchFlags != 0) {
                                    // Any running task is stopped first so the new one does not
                                    // run beside it.
                                    activity.stopSearchTask();
                                    // Search mode and the web view are checked again before a new
                                    // task is built and started with the activity's context.
                                    if (activity.searchMode && activity.webView != null) {
                                        activity.searchTask = new WebViewActivity.SearchTask(activity);
                                        activity.searchTask.start(activity.context);
                                    }
                                }
                            }
                        }
