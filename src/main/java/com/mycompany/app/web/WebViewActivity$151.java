/*
 * Carries out one back step from prevGoBack, prevReverse and the two stored listeners. It does one
 * of five things: steps back in the frame's page list, calls webView.goBack, marks the activity
 * for exit, switches to the previous tab (sliding when enabled), or shows the last-page toast.
 * onBackDone gets true on the history, goBack, tab switch and toast paths, and false on the
 * others. Paths that hand off to goPrevFrame, changeTab or WebViewActivity$152 leave prevRunning
 * for them; the rest clear it here.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$151 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$151(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean isGoBack = this.activity.prevGoBack;
        boolean reverse = this.activity.prevReverse;
        WebViewActivity.PrevBackListener backListener = this.activity.prevBackListener;
        WebViewActivity.PrevPageListener pageListener = this.activity.prevPageListener;
        // Both listeners are taken and cleared together, so no later run can fire them again.
        this.activity.prevBackListener = null;
        this.activity.prevPageListener = null;
        if (this.activity.webFrame == null || this.activity.webView == null) {
            if (pageListener != null) {
                pageListener.onPageDone();
            }
            if (backListener != null) {
                backListener.onBackDone(false);
            }
            this.activity.prevRunning = false;
            return;
        }
        // Example: with historySwap on, a frame at pageIndex 1 of 2 pages steps back in the frame.
        // At pageIndex 0 it falls through to the last-page logic.
        if (PrefZtwo.historySwap && !isGoBack) {
            if (this.activity.webFrame.pageList != null && this.activity.webFrame.pageList.size() >= 2
                    && this.activity.webFrame.pageIndex > 0) {
                // Resetting lastPageNoti means that when the first page is reached again with
                // noticeLastPage on, the toast path runs once more before any tab switch or exit.
                this.activity.lastPageNoti = false;
                this.activity.goPrevFrame(4, true, pageListener);
                if (backListener != null) {
                    backListener.onBackDone(true);
                }
                return;
            }
        } else if (isGoBack) {
            this.activity.lastPageNoti = false;
            this.activity.webView.goBack();
            if (pageListener != null) {
                pageListener.onPageDone();
            }
            if (backListener != null) {
                backListener.onBackDone(true);
            }
            this.activity.prevRunning = false;
            return;
        }
        // Example: with noticeLastPage on and lastPageNoti false, the else-if branch runs instead.
        // If that branch reaches the toast, lastPageNoti becomes true, so the next back press
        // enters this branch.
        if (!PrefMain.noticeLastPage || this.activity.lastPageNoti) {
            WebTabAdapter.WebTabItem curTab = this.activity.getTabItem(this.activity.tabIndex);
            // A tab marked exitOnBack sets exitPending and reports false instead of switching
            // tabs.
            if (curTab != null && curTab.exitOnBack) {
                this.activity.exitPending = true;
                if (pageListener != null) {
                    pageListener.onPageDone();
                }
                if (backListener != null) {
                    backListener.onBackDone(false);
                }
                this.activity.prevRunning = false;
                return;
            } else if (PrefTts.mKeepTab) {
                if (pageListener != null) {
                    pageListener.onPageDone();
                }
                if (backListener != null) {
                    backListener.onBackDone(false);
                }
                this.activity.prevRunning = false;
                return;
            } else {
                // A null result from getPrevTabItem means there is no tab to switch to, so the
                // press reports false.
                WebTabAdapter.WebTabItem nextTab = this.activity.getPrevTabItem(this.activity.tabIndex);
                if (nextTab == null) {
                    if (pageListener != null) {
                        pageListener.onPageDone();
                    }
                    if (backListener != null) {
                        backListener.onBackDone(false);
                    }
                    this.activity.prevRunning = false;
                    return;
                } else if (this.activity.webView == null) {
                    if (pageListener != null) {
                        pageListener.onPageDone();
                    }
                    this.activity.prevRunning = false;
                } else {
                    this.activity.closeMenus();
                    // Menus are closed and tab changing is flagged before either the slide or
                    // changeTab starts.
                    this.activity.setTabChanging(true);
                    // The slide runs only when reverse is set and mSlideAnim is on; otherwise
                    // changeTab runs at once with pageListener.
                    if (reverse && PrefAlbum.mSlideAnim) {
                        if (this.activity.popupMode != 0) {
                            if (pageListener != null) {
                                pageListener.onPageDone();
                            }
                            this.activity.prevRunning = false;
                        } else {
                            // The slide starts 0.5 inside the left edge, or 0.5 inside the right
                            // edge when slideReverse is set. For a webView 1080 wide, that is
                            // 1079.5.
                            float x = 0.5f;
                            if (this.activity.slideReverse) {
                                x = ((float) this.activity.webView.getWidth()) - 0.5f;
                            }
                            this.activity.slideX(x, 2, false);
                            // WebViewActivity$152 reads and clears slideTab and slideListener,
                            // then calls changeTab after slideEnd.
                            this.activity.slideTab = nextTab;
                            this.activity.slideListener = pageListener;
                            if (this.activity.mainView != null) {
                                this.activity.mainView.post(new WebViewActivity$152(this.activity));
                            }
                        }
                    } else {
                        this.activity.changeTab(nextTab, pageListener);
                    }
                }
                if (backListener != null) {
                    backListener.onBackDone(true);
                }
                return;
            }
        } else if (PrefMain.mLastNotiTab) {
            // bookmark stays true only when the current tab exists and has exitOnBack set.
            boolean bookmark = true;
            WebTabAdapter.WebTabItem curTab = this.activity.getTabItem(this.activity.tabIndex);
            if (curTab == null) {
                bookmark = false;
            } else if (!curTab.exitOnBack) {
                bookmark = false;
            }
            if (bookmark) {
                this.activity.exitPending = true;
                if (pageListener != null) {
                    pageListener.onPageDone();
                }
                if (backListener != null) {
                    backListener.onBackDone(false);
                }
                this.activity.prevRunning = false;
                return;
            } else if (this.activity.getPrevTabItem(this.activity.tabIndex) == null) {
                if (pageListener != null) {
                    pageListener.onPageDone();
                }
                if (backListener != null) {
                    backListener.onBackDone(false);
                }
                this.activity.prevRunning = false;
                return;
            }
        }
        // lastPageNoti becomes true, so the next back press takes the tab or exit branch above;
        // this press counts as handled.
        this.activity.lastPageNoti = true;
        MainUtil.showToast(this.activity, R.string.last_page_noti);
        if (pageListener != null) {
            pageListener.onPageDone();
        }
        if (backListener != null) {
            backListener.onBackDone(true);
        }
        this.activity.prevRunning = false;
    }
}
