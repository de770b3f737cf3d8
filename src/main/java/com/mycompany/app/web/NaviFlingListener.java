/*
 * Turns fling gestures on the web activity into tab switches, back and forward navigation, slide
 * completion or reset, and bar or icon swipe actions. onFling reads touch state the activity
 * recorded earlier (touchSide, slideState, barTouched, touchIcon) and takes one branch by that
 * state. Horizontal thresholds come from the per-side sensitivity prefs through getFlingSetting
 * and getFlingDistance. Apart from the early returns, the bar and icon touch state is cleared
 * before returning.
 */
package com.mycompany.app.web;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyIconView;

class NaviFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WebViewActivity activity;

    NaviFlingListener(WebViewActivity parent) {
        activity = parent;
    }

    /**
     * Maps activity.flingSide to its sensitivity pref: 1 left, 2 right, 3 top and 4 bottom, with
     * any other value using the center setting.
     */
    private int getFlingSetting() {
        if (activity.flingSide == 1) {
            return PrefZtwo.mSenseLeft;
        } else if (activity.flingSide == 2) {
            return PrefZtwo.mSenseRight;
        } else if (activity.flingSide == 3) {
            return PrefZtwo.mSenseTop;
        } else if (activity.flingSide == 4) {
            return PrefZtwo.mSenseBot;
        } else {
            return PrefZtwo.mSenseCenter;
        }
    }

    // Minimum fling velocity derived from the sensitivity setting (200 is the most sensitive)
    private int getFlingDistance() {
        int setting = getFlingSetting();
        // 200 short-circuits to the floor of 10, which the linear formula would also give.
        if (setting == 200) {
            return 10;
        } else if (setting < 100) {
            return Math.round((2.1f - (float) setting / 100) * ((float) 10 / 2.0f * (200 - setting)) + (float) 10);
        } else {
            // From 100 upward the threshold is 5 per step below 200 plus 10, so setting 100 gives
            // 510 and setting 150 gives 260.
            return Math.round(((float) 10 / 2.0f * (200 - setting)) + (float) 10);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without a tab adapter or web view the fling is reported as unconsumed and the touch
        // state is left as it was.
        if (activity.tabAdapter == null || activity.webView == null) {
            return false;
        }
        if (activity.pullMode == 2 && activity.pullView != null) {
            activity.pullView.cancelPull();
        }

        // touchSide 3 handles only vertical speed: a downward fling above 1800 px/s slides the tab
        // frame to its tab Y, and anything slower resets the slide. This branch returns early
        // without clearing bar or icon state.
        if (activity.touchSide == 3) {
            if (velocityY > 1800) {
                if (activity.tabFrame != null) {
                    activity.slideTabTo(activity.tabFrame.getTabY(), true);
                }
            } else {
                activity.resetSlide(activity.touchSide);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // slideState 0 allows tab switching and navigation. The else branches below run only when
        // slideState is nonzero and are tried in order: touchSide 1, touchSide 2, barTouched,
        // touchIcon.
        if (activity.slideState == 0) {
            boolean isLX = false;
            boolean isRX = false;
            // With tab swiping on, a fling past the threshold moves to the adjacent tab. An empty
            // branch means that side is locked, and the fling neither moves nor resets the tab.
            if (PrefZtwo.mSwipeTab) {
                boolean isLL = activity.isLeftLocked();
                // isLX and isRX are true only when swiping is on and that side is unlocked. The
                // navigation block skips such a side because the tab move has already used the
                // fling. With swiping off or a locked side they stay false, so navigation may run.
                isLX = !isLL;
                boolean isRR = activity.isRightLocked();
                isRX = !isRR;
                // Side 1 needs a rightward fling (positive velocityX above the threshold).
                // Reversed mode checks the right lock and calls moveTab(4, false) instead of the
                // left lock and moveTab(4, true).
                if (activity.touchSide == 1) {
                    if (activity.isReverse) {
                        if (isRR) {
                        } else if (activity.canMoveTab()
                                && velocityX > getFlingDistance()) {
                            activity.moveTab(4, false);
                        } else {
                            activity.resetTabMove(activity.touchSide);
                        }
                    } else {
                        if (isLL) {
                        } else if (activity.canMoveTab()
                                && velocityX > getFlingDistance()) {
                            activity.moveTab(4, true);
                        } else {
                            activity.resetTabMove(activity.touchSide);
                        }
                    }
                } else if (activity.touchSide == 2) {
                    // Side 2 mirrors side 1 with a leftward fling, where velocityX must be below
                    // the negative threshold.
                    if (activity.isReverse) {
                        if (isLL) {
                        } else if (activity.canMoveTab()
                                && velocityX < -getFlingDistance()) {
                            activity.moveTab(4, true);
                        } else {
                            activity.resetTabMove(activity.touchSide);
                        }
                    } else {
                        if (isRR) {
                        } else if (activity.canMoveTab()
                                && velocityX < -getFlingDistance()) {
                            activity.moveTab(4, false);
                        } else {
                            activity.resetTabMove(activity.touchSide);
                        }
                    }
                }
            }
            // Navigation needs a mostly horizontal fling unless the sensitivity is 100 or more,
            // which skips the direction test. Example: setting 50 with velocityX 1500 and
            // velocityY 2000 passes the 1210 threshold but does nothing here.
            if (getFlingSetting() >= 100 || Math.abs(velocityX) > Math.abs(velocityY)) {
                // On side 1 a rightward fling goes back, or forward when reversed, and only while
                // the left navi is shown. Side 2 mirrors this with a leftward fling and the right
                // navi.
                if (activity.touchSide == 1) {
                    if (activity.isReverse) {
                        if (isRX) {
                        } else if (activity.leftNavi != null
                                && activity.leftNavi.isNaviShown()
                                && velocityX > getFlingDistance()) {
                            activity.goForward();
                        }
                    } else {
                        if (isLX) {
                        } else if (activity.leftNavi != null
                                && activity.leftNavi.isNaviShown()
                                && velocityX > getFlingDistance()) {
                            activity.goBack(null);
                        }
                    }
                } else if (activity.touchSide == 2) {
                    if (activity.isReverse) {
                        if (isLX) {
                        } else if (activity.rightNavi != null
                                && activity.rightNavi.isNaviShown()
                                && velocityX < -getFlingDistance()) {
                            activity.goBack(null);
                        }
                    } else {
                        if (isRX) {
                        } else if (activity.rightNavi != null
                                && activity.rightNavi.isNaviShown()
                                && velocityX < -getFlingDistance()) {
                            activity.goForward();
                        }
                    }
                }
            }
        } else if (activity.touchSide == 1) {
            // During a slide, side 1 completes it only if the tab frame, or the page frame when
            // there is no tab frame, has a positive offset and the fling passes the threshold
            // rightward. Otherwise resetSlide runs, including when both frames are null.
            if (activity.tabFrame != null
                    ? !(activity.tabFrame.tabOffset > 0)
                    : (activity.pageFrame == null || !(activity.pageFrame.pageOffset > 0))) {
                activity.resetSlide(activity.touchSide);
            } else if (velocityX > getFlingDistance()) {
                if (activity.isReverse) {
                    activity.slideTab(4, false);
                } else if (activity.useAltSlide) {
                    activity.slideTab(2, true);
                } else {
                    activity.slideTab(4, true);
                }
            } else {
                activity.resetSlide(activity.touchSide);
            }
        } else if (activity.touchSide == 2) {
            // Side 2 uses the same offset test with a leftward fling; when not reversed it calls
            // slideBack rather than slideTab.
            if (activity.tabFrame != null
                    ? !(activity.tabFrame.tabOffset > 0)
                    : (activity.pageFrame == null || !(activity.pageFrame.pageOffset > 0))) {
                activity.resetSlide(activity.touchSide);
            } else if (velocityX < -getFlingDistance()) {
                if (activity.isReverse) {
                    if (activity.useAltSlide) {
                        activity.slideTab(2, true);
                    } else {
                        activity.slideTab(4, true);
                    }
                } else {
                    activity.slideBack(0, true);
                }
            } else {
                activity.resetSlide(activity.touchSide);
            }
        } else if (activity.barTouched) {
            // A bar fling must be mostly vertical and faster than 400 px/s, and each direction
            // runs its own configured action.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                if (velocityY < -400) {
                    // Only action codes 1 to 73 run, so 0 and anything from 74 up are ignored. The
                    // finger must also have stayed within touch slop horizontally or moved more
                    // than twice the touch margin vertically.
                    if (PrefWeb.swipeUpAction >= 0
                            && PrefWeb.swipeUpAction < 74
                            && PrefWeb.swipeUpAction != 0
                            && (Math.abs(e2.getX() - activity.touchDownX)
                            < WebViewActivity.touchSlop
                            || Math.abs(e2.getY() - activity.touchDownY)
                            > (MainApp.touchMargin * 2))) {
                        // Code 38 opens the bar menu at the touched bar index instead of going
                        // through runIconAction.
                        if (PrefWeb.swipeUpAction == 38) {
                            WebViewActivity.openBarMenu(activity, activity.barTouchIndex, activity.iconBar);
                        } else {
                            activity.runIconAction(null, PrefWeb.swipeUpAction);
                        }
                    }
                } else if (velocityY > 400) {
                    if (PrefWeb.swipeDownAction >= 0
                            && PrefWeb.swipeDownAction < 74
                            && PrefWeb.swipeDownAction != 0
                            && (Math.abs(e2.getX() - activity.touchDownX)
                            < WebViewActivity.touchSlop
                            || Math.abs(e2.getY() - activity.touchDownY)
                            > (MainApp.touchMargin * 2))) {
                        if (PrefWeb.swipeDownAction == 38) {
                            WebViewActivity.openBarMenu(activity, activity.barTouchIndex, activity.iconBar);
                        } else {
                            activity.runIconAction(null, PrefWeb.swipeDownAction);
                        }
                    }
                }
            }
        } else if (activity.touchIcon != null) {
            // The icon and its type are taken and cleared first, so the touch is consumed even
            // when the fling is too slow. Only an upward fling faster than 400 px/s runs the
            // icon's action.
            int type = activity.touchIconType;
            MyIconView iconView = activity.touchIcon;
            activity.touchIcon = null;
            activity.touchIconType = -1;
            if (velocityY < -400) {
                activity.runIconAction(iconView, type);
            }
        }
        // Every path that reaches here clears the bar and icon touch state so the next gesture
        // starts clean.
        activity.barTouched = false;
        activity.barTouchIndex = -1;
        activity.touchIcon = null;
        activity.touchIconType = -1;
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
