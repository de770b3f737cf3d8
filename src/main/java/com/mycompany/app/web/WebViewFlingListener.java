/*
 * Maps a fling on the web view to navigation and gesture actions, chosen by naviType, barMoveMode
 * and the pending gesture state held on the activity. getSwipeThreshold picks the sensitivity for
 * the region in swipeSensMode, and getFlingDistanceLimit turns it into the horizontal speed a
 * fling must exceed. Paths that reach the end of onFling reset flingGesture, gestureIndex,
 * pendingIcon and pendingIndex; the naviType 3 and edge-swipe returns skip that final reset.
 */
package com.mycompany.app.web;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyIconView;

class WebViewFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WebViewActivity activity;

    public WebViewFlingListener(WebViewActivity activity) {
        this.activity = activity;
    }

    // 현재 모드의 스와이프 감도 설정값
    public final int getSwipeThreshold() {
        // swipeSensMode 1 to 4 select the left, right, top and bottom settings; any other value
        // uses the centre setting.
        int nSwipeThreshold;
        if (activity.swipeSensMode == 1) {
            nSwipeThreshold = PrefZtwo.mSenseLeft;
        } else if (activity.swipeSensMode == 2) {
            nSwipeThreshold = PrefZtwo.mSenseRight;
        } else if (activity.swipeSensMode == 3) {
            nSwipeThreshold = PrefZtwo.mSenseTop;
        } else if (activity.swipeSensMode == 4) {
            nSwipeThreshold = PrefZtwo.mSenseBot;
        } else {
            nSwipeThreshold = PrefZtwo.mSenseCenter;
        }
        return nSwipeThreshold;
    }

    // 감도 값에 따른 플링 속도 기준값
    public final int getFlingDistanceLimit() {
        int nSwipeThreshold = getSwipeThreshold();

        // The limit falls as the setting rises: 200 gives 10, 150 gives 5*50+10 = 260 and 100
        // gives 5*100+10 = 510; below 100 the linear term is also scaled by 2.1 - t/100, so 50
        // gives 1.6*750+10 = 1210.
        if (nSwipeThreshold == 200) {
            return 10;
        }
        else if (nSwipeThreshold < 100) {
            return Math.round((2.1f - nSwipeThreshold / 100f) * (10f / 2 * (200 - nSwipeThreshold)) + 10);
        }

        return Math.round(10f / 2 * (200 - nSwipeThreshold) + 10);
    }

    // Note: e1 is the first down motion event that started the fling.
    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, float velocityX, float velocityY) {
        WebViewActivity activity = this.activity;
        // With no web root or web view there is nothing to act on, so the fling is reported as not
        // handled.
        if (activity.webRoot == null || activity.webView == null) {
            return false;
        }
        if (activity.pullState == 2) {
            if (activity.pullView != null) {
                activity.pullView.cancelPull();
            }
        }
        // For naviType 3 only vertical speed counts: above 1800 it scrolls to nestFrame's tab
        // position, otherwise the navi move is ended.
        if (activity.naviType == 3) {
            if (velocityY > 1800) {
                if (activity.nestFrame != null) {
                    activity.scrollTabTo(activity.nestFrame.getTabY(), true);
                }
            } else {
                activity.endNaviMove(activity.naviType);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // With barMoveMode 0 the fling is first tested for an edge swipe back, then for tab
        // switching and history moves.
        if (activity.barMoveMode == 0) {
            boolean isChange = false;

            if (activity.naviSwipeOn) {
                if (activity.naviType == 1) {
                    // This reads as threshold >= 100 or a mostly horizontal fling, so below 100
                    // the fling must be more horizontal than vertical; naviType 1 needs a
                    // rightward speed over the limit, naviType 2 a leftward one, and either goes
                    // back.
                    if (!(getSwipeThreshold() < 100 && !(Math.abs(velocityX) > Math.abs(velocityY)))
                            && velocityX > getFlingDistanceLimit()) {
                        activity.goBack(null);
                        isChange = true;
                    }
                } else if (activity.naviType == 2) {
                    if (!(getSwipeThreshold() < 100 && !(Math.abs(velocityX) > Math.abs(velocityY)))
                            && velocityX < -getFlingDistanceLimit()) {
                        activity.goBack(null);
                        isChange = true;
                    }
                }
                // A back from the edge swipe uses up the fling, so gesture state is reset and the
                // checks below are skipped.
                if (isChange) {
                    activity.flingGesture = false;
                    activity.gestureIndex = -1;
                    activity.pendingIcon = null;
                    activity.pendingIndex = -1;
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            }

            boolean isBlockPrev = false;
            boolean isBlockNext = false;
            // The block flags are true when the activity cannot go to the previous or next side;
            // only then does a fast enough fling start navi action 4 toward that side or cancel
            // the move. With mSwipeTab off both stay false and only the history branch below
            // applies.
            if (PrefZtwo.mSwipeTab) {
                isBlockPrev = activity.canGoPrev();
                isBlockPrev = !isBlockPrev;
                isBlockNext = activity.canGoNext();
                isBlockNext = !isBlockNext;
                if (activity.naviType == 1) {
                    if (activity.reverseNavi) {
                        if (isBlockNext) {
                            if (activity.isNaviReady() && velocityX > getFlingDistanceLimit()) {
                                activity.startNaviAction(4, false);
                            } else {
                                activity.cancelNaviMove(activity.naviType);
                            }
                        }
                    } else if (isBlockPrev) {
                        if (activity.isNaviReady() && velocityX > getFlingDistanceLimit()) {
                            activity.startNaviAction(4, true);
                        } else {
                            activity.cancelNaviMove(activity.naviType);
                        }
                    }
                } else if (activity.naviType == 2) {
                    if (activity.reverseNavi) {
                        if (isBlockPrev) {
                            if (activity.isNaviReady() && velocityX < -getFlingDistanceLimit()) {
                                activity.startNaviAction(4, true);
                            } else {
                                activity.cancelNaviMove(activity.naviType);
                            }
                        }
                    } else if (isBlockNext) {
                        if (activity.isNaviReady() && velocityX < -getFlingDistanceLimit()) {
                            activity.startNaviAction(4, false);
                        } else {
                            activity.cancelNaviMove(activity.naviType);
                        }
                    }
                }
            }

            // Same direction rule as the edge swipe. naviType 1 uses rightward flings and needs
            // prevNavi showing, naviType 2 leftward ones and nextNavi; reverseNavi swaps back and
            // forward, and a side already handled as blocked is skipped.
            if (getSwipeThreshold() >= 100 || Math.abs(velocityX) > Math.abs(velocityY)) {
                if (activity.naviType == 1) {
                    if (activity.reverseNavi) {
                        if (!isBlockNext) {
                            if (activity.prevNavi != null && activity.prevNavi.isShowing()
                                    && velocityX > getFlingDistanceLimit()) {
                                activity.goForward();
                            }
                        }
                    } else if (!isBlockPrev) {
                        if (activity.prevNavi != null && activity.prevNavi.isShowing()
                                && velocityX > getFlingDistanceLimit()) {
                            activity.goBack(null);
                        }
                    }
                } else if (activity.naviType == 2) {
                    if (activity.reverseNavi) {
                        if (!isBlockPrev) {
                            if (activity.nextNavi != null && activity.nextNavi.isShowing()
                                    && velocityX < -getFlingDistanceLimit()) {
                                activity.goBack(null);
                            }
                        }
                    } else if (!isBlockNext) {
                        if (activity.nextNavi != null && activity.nextNavi.isShowing()
                                && velocityX < -getFlingDistanceLimit()) {
                            activity.goForward();
                        }
                    }
                }
            }
        } else if (activity.naviType == 1) {
            // The bar counts as moved when nestFrame's frameOffset, or without nestFrame
            // subNestFrame's dragOffset, is positive; an unmoved bar or a slow fling only ends the
            // navi move.
            boolean isMoved;
            if (activity.nestFrame != null) {
                isMoved = activity.nestFrame.frameOffset > 0.0f;
            } else {
                isMoved = activity.subNestFrame != null && activity.subNestFrame.dragOffset > 0.0f;
            }
            if (!isMoved) {
                activity.endNaviMove(activity.naviType);
            } else if (velocityX > getFlingDistanceLimit()) {
                if (activity.reverseNavi) {
                    activity.moveBar(4, false);
                } else if (activity.barFixed) {
                    activity.moveBar(2, true);
                } else {
                    activity.moveBar(4, true);
                }
            } else {
                activity.endNaviMove(activity.naviType);
            }
        } else if (activity.naviType == 2) {
            // Mirror of naviType 1 for leftward flings: when reversed the bar is moved or slid
            // depending on barFixed, otherwise the tab is slid.
            boolean isMoved;
            if (activity.nestFrame != null) {
                isMoved = activity.nestFrame.frameOffset > 0.0f;
            } else {
                isMoved = activity.subNestFrame != null && activity.subNestFrame.dragOffset > 0.0f;
            }
            if (!isMoved) {
                activity.endNaviMove(activity.naviType);
            } else if (velocityX < -getFlingDistanceLimit()) {
                if (activity.reverseNavi) {
                    if (activity.barFixed) {
                        activity.moveBar(2, true);
                    } else {
                        activity.slideBar(0.0f, 4, true);
                    }
                } else {
                    activity.slideTab(0.0f, true);
                }
            } else {
                activity.endNaviMove(activity.naviType);
            }
        } else if (activity.flingGesture) {
            // Only mostly vertical flings faster than 400 pixels per second count, upward using
            // swipeUpAction and downward swipeDownAction.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                if (velocityY < -400) {
                    int action = PrefWeb.swipeUpAction;
                    // Only actions 1 to 73 run, and only if the finger stayed within gestureSlop
                    // of downX horizontally or travelled more than twice touchRange from downY
                    // vertically; action 38 closes the gesture tab directly, others go through
                    // runGestureAction.
                    if (action >= 0 && action < 74 && action != 0
                            && (Math.abs(e2.getX() - activity.downX) < WebViewActivity.gestureSlop
                            || Math.abs(e2.getY() - activity.downY) > MainApp.touchRange * 2)) {
                        if (action == 38) {
                            WebViewActivity.closeTabByGesture(activity, activity.gestureIndex, activity.gestureTab);
                        } else {
                            activity.runGestureAction(null, action);
                        }
                    }
                } else if (velocityY > 400) {
                    // Same checks as the upward case, with swipeDownAction.
                    int action = PrefWeb.swipeDownAction;
                    if (action >= 0 && action < 74 && action != 0
                            && (Math.abs(e2.getX() - activity.downX) < WebViewActivity.gestureSlop
                            || Math.abs(e2.getY() - activity.downY) > MainApp.touchRange * 2)) {
                        if (action == 38) {
                            WebViewActivity.closeTabByGesture(activity, activity.gestureIndex, activity.gestureTab);
                        } else {
                            activity.runGestureAction(null, action);
                        }
                    }
                }
            }
        } else if (activity.pendingIcon != null) {
            // The pending icon is taken and cleared first so it is used at most once; only an
            // upward fling faster than 400 runs its action with the saved index.
            final MyIconView iconView = activity.pendingIcon;
            final int index = activity.pendingIndex;

            activity.pendingIcon = null;
            activity.pendingIndex = -1;

            if (velocityY < -400) {
                activity.runGestureAction(iconView, index);
            }
        }
        // Reset shared by every branch above that did not return early.
        activity.flingGesture = false;
        activity.gestureIndex = -1;
        activity.pendingIcon = null;
        activity.pendingIndex = -1;
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
