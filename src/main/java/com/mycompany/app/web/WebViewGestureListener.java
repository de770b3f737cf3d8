/*
 * Turns flings on the web page into navigation. Depending on navMode, the recorded
 * gestureDirection and the edge checks, a fling starts a nav swipe, moves through history, slides
 * the top or bottom frame, runs a configured swipe-up or swipe-down action, or fires a pending
 * gesture icon. The horizontal speed needed comes from getFlingThreshold, which scales the region
 * sensitivity picked by getSensitivity. The activity's gesture fields, set while the touch was
 * tracked, drive the choice, and onFling clears them afterwards except on the direction 3 path.
 */
package com.mycompany.app.web;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyScrollNavi;

class WebViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final WebViewActivity activity;

    public WebViewGestureListener(WebViewActivity activity) {
        this.activity = activity;
    }


    /**
     * Picks the sensitivity setting for the region in sensitivityLevel: 1 is left, 2 right, 3 top
     * and 4 bottom, and any other value uses the center setting.
     */
    public final int getSensitivity() {
        final int sensitivity;
        if (activity.sensitivityLevel == 1) {
            sensitivity = PrefZtwo.mSenseLeft;
        } else if (activity.sensitivityLevel == 2) {
            sensitivity = PrefZtwo.mSenseRight;
        } else if (activity.sensitivityLevel == 3) {
            sensitivity = PrefZtwo.mSenseTop;
        } else if (activity.sensitivityLevel == 4) {
            sensitivity = PrefZtwo.mSenseBot;
        } else {
            sensitivity = PrefZtwo.mSenseCenter;
        }
        return sensitivity;
    }

    /**
     * Converts sensitivity s into a minimum horizontal fling speed in px/s of 5 * (200 - s) + 10,
     * multiplied by (2.1 - s / 100) when s is under 100. For example, 150 gives 260, 100 gives
     * 510, 50 gives 1.6 * 750 + 10 = 1210, and 0 gives 2110.
     */
    public final int getFlingThreshold() {
        int sensitivity = getSensitivity();
        if (sensitivity == 200) {
            return 10;
        } else if (sensitivity < 100) {
            float factor = 2.1f - (((float) sensitivity) / 100);
            return Math.round(factor * (10f / 2 * (200 - sensitivity)) + 10f);
        } else {
            return Math.round(10f / 2 * (200 - sensitivity) + 10f);
        }
    }

    /**
     * Chooses one action from the fling and the activity state, then resets the gesture fields.
     * The result comes from SimpleOnGestureListener, which returns false, so the fling is not
     * reported as consumed.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        // Without tabs or a WebView nothing is handled, and the gesture fields are left unchanged.
        if (activity.tabList == null || activity.webView == null) {
            return false;
        }
        // A pull in pullState 2 is cancelled before any fling action runs.
        if (activity.pullState == 2 && activity.pullView != null) {
            activity.pullView.cancelPull();
        }
        // Direction 3: a downward fling faster than 1800 px/s animates to topFrame.getTabY(), and
        // anything slower resets the swipe. This path returns before the field reset at the end.
        if (activity.gestureDirection == 3) {
            if (velocityY > 1800.0f) {
                if (activity.topFrame != null) {
                    activity.animateTabY(activity.topFrame.getTabY(), true);
                }
            } else {
                activity.resetSwipe(activity.gestureDirection);
            }
            return super.onFling(event1, event2, velocityX, velocityY);
        }
        // In navMode 0 a horizontal fling drives either the nav swipe or history navigation,
        // depending on what isLeftEdge and isRightEdge report.
        if (activity.navMode == 0) {
            // set when the fling is taken by the page swipe on that side
            boolean leftSwipe;
            boolean rightSwipe;
            // With mSwipeTab on, a swipe flag is true on each side where no edge is reported; with
            // it off, both stay false and only history navigation can run.
            if (PrefZtwo.mSwipeTab) {
                boolean leftEdge = activity.isLeftEdge();
                leftSwipe = !leftEdge;
                boolean rightEdge = activity.isRightEdge();
                rightSwipe = !rightEdge;
                // Direction 1 needs a rightward velocity above the threshold. Right-to-left
                // layouts check the right edge and pass false to startNavSwipe, while
                // left-to-right layouts check the left edge and pass true. A slow fling, or one
                // where canNavigate is false, cancels the swipe.
                if (activity.gestureDirection == 1) {
                    if (activity.rtlLayout) {
                        if (!rightEdge) {
                            if (activity.canNavigate()
                                    && velocityX > getFlingThreshold()) {
                                activity.startNavSwipe(4, false);
                            } else {
                                activity.cancelSwipe(activity.gestureDirection);
                            }
                        }
                    } else {
                        if (!leftEdge) {
                            if (activity.canNavigate()
                                    && velocityX > getFlingThreshold()) {
                                activity.startNavSwipe(4, true);
                            } else {
                                activity.cancelSwipe(activity.gestureDirection);
                            }
                        }
                    }
                } else if (activity.gestureDirection == 2) {
                    // Direction 2 mirrors direction 1 with a leftward fling, for example below
                    // -510 px/s at sensitivity 100, and the startNavSwipe flag is reversed.
                    if (activity.rtlLayout) {
                        if (!leftEdge) {
                            if (activity.canNavigate()
                                    && velocityX < -getFlingThreshold()) {
                                activity.startNavSwipe(4, true);
                            } else {
                                activity.cancelSwipe(activity.gestureDirection);
                            }
                        }
                    } else {
                        if (!rightEdge) {
                            if (activity.canNavigate()
                                    && velocityX < -getFlingThreshold()) {
                                activity.startNavSwipe(4, false);
                            } else {
                                activity.cancelSwipe(activity.gestureDirection);
                            }
                        }
                    }
                }
            } else {
                leftSwipe = false;
                rightSwipe = false;
            }
            // History navigation runs for any fling at sensitivity 100 or more; below that, the
            // fling must be more horizontal than vertical. It acts only on the side whose swipe
            // flag is false, so the nav swipe and history never both act on one fling.
            if (getSensitivity() >= 100 || Math.abs(velocityX) > Math.abs(velocityY)) {
                // Direction 1 uses leftNavi, going back in left-to-right layouts and forward in
                // right-to-left ones; direction 2 uses rightNavi with the reverse mapping.
                if (activity.gestureDirection == 1) {
                    if (activity.rtlLayout) {
                        if (!rightSwipe) {
                            MyScrollNavi navi = activity.leftNavi;
                            if (navi != null && navi.isNavigatable()
                                    && velocityX > getFlingThreshold()) {
                                activity.goForward();
                            }
                        }
                    } else {
                        if (!leftSwipe) {
                            MyScrollNavi navi = activity.leftNavi;
                            if (navi != null && navi.isNavigatable()
                                    && velocityX > getFlingThreshold()) {
                                activity.goWebBack();
                            }
                        }
                    }
                } else if (activity.gestureDirection == 2) {
                    if (activity.rtlLayout) {
                        if (!leftSwipe) {
                            MyScrollNavi navi = activity.rightNavi;
                            if (navi != null && navi.isNavigatable()
                                    && velocityX < -getFlingThreshold()) {
                                activity.goWebBack();
                            }
                        }
                    } else {
                        if (!rightSwipe) {
                            MyScrollNavi navi = activity.rightNavi;
                            if (navi != null && navi.isNavigatable()
                                    && velocityX < -getFlingThreshold()) {
                                activity.goForward();
                            }
                        }
                    }
                }
            }
        } else if (activity.gestureDirection == 1) {
            // Other nav modes: the top frame is checked whenever it exists, and the bottom frame
            // only when it does not. A positive offset plus a fling past the threshold slides the
            // frame, and any other case resets the swipe.
            if (activity.topFrame != null) {
                if (activity.topFrame.topOffset > 0) {
                    if (velocityX > getFlingThreshold()) {
                        if (activity.rtlLayout) {
                            // slideTo gets (4, false) in right-to-left layouts, and in
                            // left-to-right layouts (2, true) with altSwipe or (4, true) without.
                            activity.slideTo(4, false);
                        } else {
                            if (activity.altSwipe) {
                                activity.slideTo(2, true);
                            } else {
                                activity.slideTo(4, true);
                            }
                        }
                    } else {
                        activity.resetSwipe(activity.gestureDirection);
                    }
                } else {
                    activity.resetSwipe(activity.gestureDirection);
                }
            } else if (activity.bottomFrame != null) {
                if (activity.bottomFrame.bottomOffset > 0) {
                    if (velocityX > getFlingThreshold()) {
                        if (activity.rtlLayout) {
                            activity.slideTo(4, false);
                        } else {
                            if (activity.altSwipe) {
                                activity.slideTo(2, true);
                            } else {
                                activity.slideTo(4, true);
                            }
                        }
                    } else {
                        activity.resetSwipe(activity.gestureDirection);
                    }
                } else {
                    activity.resetSwipe(activity.gestureDirection);
                }
            } else {
                activity.resetSwipe(activity.gestureDirection);
            }
        } else if (activity.gestureDirection == 2) {
            // Direction 2 mirrors direction 1 with a leftward fling, but in left-to-right layouts
            // it animates the slide to 0 instead of calling slideTo.
            if (activity.topFrame != null) {
                if (activity.topFrame.topOffset > 0) {
                    if (velocityX < -getFlingThreshold()) {
                        if (activity.rtlLayout) {
                            if (activity.altSwipe) {
                                activity.slideTo(2, true);
                            } else {
                                activity.slideTo(4, true);
                            }
                        } else {
                            activity.animateSlide(0.0f, true);
                        }
                    } else {
                        activity.resetSwipe(activity.gestureDirection);
                    }
                } else {
                    activity.resetSwipe(activity.gestureDirection);
                }
            } else if (activity.bottomFrame != null) {
                if (activity.bottomFrame.bottomOffset > 0) {
                    if (velocityX < -getFlingThreshold()) {
                        if (activity.rtlLayout) {
                            if (activity.altSwipe) {
                                activity.slideTo(2, true);
                            } else {
                                activity.slideTo(4, true);
                            }
                        } else {
                            activity.animateSlide(0.0f, true);
                        }
                    } else {
                        activity.resetSwipe(activity.gestureDirection);
                    }
                } else {
                    activity.resetSwipe(activity.gestureDirection);
                }
            } else {
                activity.resetSwipe(activity.gestureDirection);
            }
        } else if (activity.gestureActive) {
            // Only mostly vertical flings faster than 400 px/s count: upward runs swipeUpAction,
            // downward runs swipeDownAction.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                if (velocityY < -400.0f) {
                    // An action runs only when its code is 1 to 73 and the finger either stayed
                    // within maxTapDistance horizontally or moved more than twice the touch slop
                    // vertically. With a slop of 8 px, for example, 20 px of vertical travel
                    // qualifies.
                    if (PrefWeb.swipeUpAction >= 0
                            && PrefWeb.swipeUpAction < 74
                            && PrefWeb.swipeUpAction != 0
                            && (Math.abs(event2.getX() - activity.gestureStartX)
                            < WebViewActivity.maxTapDistance
                            || Math.abs(event2.getY() - activity.gestureStartY)
                            > MainApp.touchSlop * 2)) {
                        // Code 38 calls runSpecialGesture with the stored gestureItem and
                        // gestureTarget instead of runGestureAction.
                        if (PrefWeb.swipeUpAction == 38) {
                            WebViewActivity.runSpecialGesture(activity, activity.gestureItem, activity.gestureTarget);
                        } else {
                            activity.runGestureAction(null, PrefWeb.swipeUpAction);
                        }
                    }
                } else if (velocityY > 400.0f) {
                    // Uses the same rules as the upward case, applied to swipeDownAction.
                    if (PrefWeb.swipeDownAction >= 0
                            && PrefWeb.swipeDownAction < 74
                            && PrefWeb.swipeDownAction != 0
                            && (Math.abs(event2.getX() - activity.gestureStartX)
                            < WebViewActivity.maxTapDistance
                            || Math.abs(event2.getY() - activity.gestureStartY)
                            > MainApp.touchSlop * 2)) {
                        if (PrefWeb.swipeDownAction == 38) {
                            WebViewActivity.runSpecialGesture(activity, activity.gestureItem, activity.gestureTarget);
                        } else {
                            activity.runGestureAction(null, PrefWeb.swipeDownAction);
                        }
                    }
                }
            }
        } else {
            // With no active gesture, a pending gesture icon fires its action on an upward fling
            // faster than 400 px/s.
            MyIconView icon = activity.gestureIcon;
            if (icon != null) {
                int itemId = activity.gestureIconId;
                // The icon and its id are cleared before the check, so even a slow fling uses up
                // the icon.
                activity.gestureIcon = null;
                activity.gestureIconId = -1;
                if (velocityY < -400.0f) {
                    activity.runGestureAction(icon, itemId);
                }
            }
        }

        // Runs on every path past the direction 3 return, so a later fling cannot reuse this
        // gesture's item or icon.
        activity.gestureActive = false;
        activity.gestureItem = -1;
        activity.gestureIcon = null;
        activity.gestureIconId = -1;
        return super.onFling(event1, event2, velocityX, velocityY);
    }
}
