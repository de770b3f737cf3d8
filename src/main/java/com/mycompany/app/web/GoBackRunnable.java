/*
 * Handles a back request using flags and listeners the activity stored beforehand, taking the
 * first path that matches. The paths are: no page, a history swap, a plain goBack, a one-time
 * last-page toast, or a tab that closes on back. Others are staying for text-to-speech, or
 * returning to the previous tab, optionally by a slide that ClosePopupRunnable completes. Each
 * path finishes or hands on the page listener and reports to the back listener whether the back
 * was handled.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

class GoBackRunnable implements Runnable {

    public final WebViewActivity activity;

    public GoBackRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        // backCheck is reset at once; the no-swap and animation flags are read but left set.
        boolean check = activity.backCheck;
        activity.backCheck = false;
        boolean notSwap = activity.backNoSwap;
        boolean back = activity.backAnim;
        WebViewActivity.PrevBackListener backListener = activity.backListener;
        WebViewActivity.PrevPageListener pageListener = activity.backPageListener;
        // Both listeners are detached before any branch, so this run delivers each at most once.
        activity.backListener = null;
        activity.backPageListener = null;
        if (activity.curFrame == null || activity.curWebView == null) {
            if (pageListener != null) {
                pageListener.onDone();
            }
            if (backListener != null) {
                backListener.onBack(false);
            }
            activity.isPageChanging = false;
            return;
        }
        // A history swap needs at least two entries and an index above 0. For example, size 3 at
        // index 2 moves back, while index 0 falls through to the tab checks.
        if (PrefZtwo.historySwap && !notSwap) {
            if (activity.curFrame.historyList != null && activity.curFrame.historyList.size() >= 2
                    && activity.curFrame.historyIndex > 0) {
                activity.lastPageNoticed = false;
                activity.moveHistory(4, true, pageListener);
                if (backListener != null) {
                    backListener.onBack(true);
                }
                return;
            }
        } else if (notSwap) {
            // With no-swap, the web view goes back by itself, and the back counts as handled.
            activity.lastPageNoticed = false;
            activity.curWebView.goBack();
            if (pageListener != null) {
                pageListener.onDone();
            }
            if (backListener != null) {
                backListener.onBack(true);
            }
            activity.isPageChanging = false;
            return;
        }
        // The first time the last page is reached, only a toast shows. lastPageNoticed lets the
        // next back go on to the tab checks.
        if (PrefMain.noticeLastPage && !activity.lastPageNoticed) {
            // With mLastNotiTab the toast is skipped when the tab closes on back or has no tab to
            // return to; both report unhandled.
            if (PrefMain.mLastNotiTab) {
                WebTabAdapter.WebTabItem parent = activity.getCurTabItem(activity.curTabIndex);
                if (parent != null && parent.closeOnBack) {
                    activity.finishOnBack = true;
                    if (pageListener != null) {
                        pageListener.onDone();
                    }
                    if (backListener != null) {
                        backListener.onBack(false);
                    }
                    activity.isPageChanging = false;
                    return;
                }
                parent = activity.getBackTabItem(activity.curTabIndex);
                if (parent == null) {
                    if (pageListener != null) {
                        pageListener.onDone();
                    }
                    if (backListener != null) {
                        backListener.onBack(false);
                    }
                    activity.isPageChanging = false;
                    return;
                }
            }
            activity.lastPageNoticed = true;
            MainUtil.showToast(activity, R.string.last_page_noti);
            if (pageListener != null) {
                pageListener.onDone();
            }
            if (backListener != null) {
                backListener.onBack(true);
            }
            activity.isPageChanging = false;
            return;
        }
        WebTabAdapter.WebTabItem parent = activity.getCurTabItem(activity.curTabIndex);
        if (parent != null && parent.closeOnBack) {
            activity.finishOnBack = true;
            if (pageListener != null) {
                pageListener.onDone();
            }
            if (backListener != null) {
                backListener.onBack(false);
            }
            activity.isPageChanging = false;
            return;
        }
        // ttsKeepPage keeps the current page, so back reports unhandled.
        if (PrefTts.ttsKeepPage) {
            if (pageListener != null) {
                pageListener.onDone();
            }
            if (backListener != null) {
                backListener.onBack(false);
            }
            activity.isPageChanging = false;
            return;
        }
        WebTabAdapter.WebTabItem item = activity.getBackTabItem(activity.curTabIndex);
        if (item == null) {
            if (pageListener != null) {
                pageListener.onDone();
            }
            if (backListener != null) {
                backListener.onBack(false);
            }
            activity.isPageChanging = false;
            return;
        }
        if (activity.curWebView == null) {
            if (pageListener != null) {
                pageListener.onDone();
            }
            activity.isPageChanging = false;
        } else if (!check || activity.hasBackPage()) {
            activity.cancelPageTasks();
            activity.setPageLock(true);
            if (!back || !PrefAlbum.mSlideAnim) {
                activity.openBackTab(item, pageListener);
            } else if (activity.popupDepth != 0) {
                if (pageListener != null) {
                    pageListener.onDone();
                }
                activity.isPageChanging = false;
            } else {
                // The slide starts half a pixel in from the left edge, or from the right edge in
                // RTL, e.g. 1079.5 for a width of 1080.
                float fAnim;
                if (activity.isRtl) {
                    fAnim = activity.curWebView.getWidth() - 0.5f;
                } else {
                    fAnim = 0.5f;
                }
                activity.moveSwipe(fAnim, 2, false);
                // Stored for ClosePopupRunnable, which ends the swipe and opens the tab on the
                // next pass.
                activity.closeItem = item;
                activity.closePageListener = pageListener;
                if (activity.mainLayout != null) {
                    activity.mainLayout.post(new ClosePopupRunnable(activity));
                }
            }
        } else {
            if (PrefMain.noticeLastPage) {
                MainUtil.showToast(activity, R.string.last_page_noti);
            }
            if (pageListener != null) {
                pageListener.onDone();
            }
            activity.isPageChanging = false;
        }
        // Reached only by the branches from the null-view check onward, and all of them count as
        // handled.
        if (backListener != null) {
            backListener.onBack(true);
        }
    }

}
