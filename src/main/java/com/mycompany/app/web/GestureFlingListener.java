/*
 * Turns fling gestures on the browser screen into actions by reading and changing the activity's
 * touch fields, such as touchRegion, touchTarget, listGesture, pressView and pressIndex.
 * getSwipeLevel picks the sensitivity preference for the current swipeType, and getSwipeDistance
 * turns it into the horizontal speed a fling must exceed. onFling branches on the touched region.
 * Region 3 scrolls the tab panel; side regions 1 and 2 go back or forward, switch tabs or move the
 * tab panel; other touches run a configured vertical swipe action or a pressed view's gesture. The
 * activity must set those fields before the fling arrives.
 */
package com.mycompany.app.web;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;

// Defines gesture fling listener, used by Android/AndroidX gesture detection.
class GestureFlingListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * Activity whose touch fields and navigation methods onFling reads and drives; it is set once
     * in the constructor.
     */
    public final WebViewActivity activity;

    // Initializes this object with the parent activity.
    public GestureFlingListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    // Returns the swipe level preference for the current swipe type.
    public final int getSwipeLevel()
    {
        // swipeType 1 to 4 each have their own level; any other value falls back to
        // PrefZtwo.mSenseCenter.
        if (this.activity.swipeType == 1)
            return PrefZtwo.mSenseLeft;
        if (this.activity.swipeType == 2)
            return PrefZtwo.mSenseRight;
        if (this.activity.swipeType == 3)
            return PrefZtwo.mSenseTop;
        if (this.activity.swipeType == 4)
            return PrefZtwo.mSenseBot;
        return PrefZtwo.mSenseCenter;
    }

    // Minimum horizontal fling velocity for the current swipe level.
    public final int getSwipeDistance()
    {
        int value = this.getSwipeLevel();
        // Worked values: level 200 gives 10, level 150 gives round(10 + 5 * 50) = 260, and level
        // 100 gives 510. Level 50 takes the steeper branch: 10 + 5 * 150 * (2.1 - 0.5) = 1210. So
        // lower levels demand faster flings.
        if (value == 200)
            return 10;
        // Levels below 100 use a steeper scale
        return value < 100 ? Math.round(10.0F + 10.0F / 2.0F * (200 - value) * (2.1F - value / 100.0F)) : Math.round(10.0F + 10.0F / 2.0F * (200 - value));
    }

    /**
     * Returns false only when webParent or webView is missing, so that fling is not consumed.
     * Every other path acts on the fling and then returns the superclass result.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (this.activity.webParent == null || this.activity.webView == null)
            return false;
        if (this.activity.touchMode == 2 && this.activity.pullView != null)
            this.activity.pullView.cancelPull();
        if (this.activity.touchRegion == 3)
        {
            // A positive velocityY is a downward fling. Above 1800 it scrolls the tab panel to
            // tabNestFrame's tab position; a slower or upward fling resets the side swipe instead.
            if (velocityY > 1800.0F)
            {
                if (this.activity.tabNestFrame != null)
                    this.activity.scrollTabTo(this.activity.tabNestFrame.getTabY(), true);
            }
            else
                this.activity.resetSideSwipe(this.activity.touchRegion);
            // Returns before the shared cleanup at the end, so listGesture, listIndex, pressView
            // and pressIndex keep their values on this path.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        else if (this.activity.touchTarget == 0)
        {
            // These flags are set only when the tab swipe option is on; each is true when
            // useLeftNavi or useRightNavi reports false. A side marked here switches tabs in the
            // tab block below and is skipped by the page navigation block after it, so the two
            // blocks never act on the same fling.
            boolean swipeJectLeft = false;
            boolean swipeJectRight = false;

            if (this.activity.backSwipe)
            {
                // Right fling
                if (this.activity.touchRegion == 1)
                {
                    // A back swipe from region 1 needs a rightward speed above getSwipeDistance,
                    // and below level 100 the fling must also be more horizontal than vertical. At
                    // level 100 any rightward fling faster than 510 qualifies; at level 50 it must
                    // be mostly horizontal and faster than 1210.
                    if ((this.getSwipeLevel() >= 100 || Math.abs(velocityX) > Math.abs(velocityY)) && velocityX > this.getSwipeDistance())
                    {
                        // After going back, the list and press state is cleared and the method
                        // returns, so the tab and page blocks below never also act on this fling.
                        this.activity.goBack(null);
                        this.activity.listGesture = false;
                        this.activity.listIndex = -1;
                        this.activity.pressView = null;
                        this.activity.pressIndex = -1;
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                }

                // Left fling
                else if (this.activity.touchRegion == 2)
                {
                    if ((this.getSwipeLevel() >= 100 || Math.abs(velocityX) > Math.abs(velocityY)) && velocityX < -this.getSwipeDistance())
                    {
                        this.activity.goBack(null);
                        this.activity.listGesture = false;
                        this.activity.listIndex = -1;
                        this.activity.pressView = null;
                        this.activity.pressIndex = -1;
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                }
            }

            // Swipe gesture is used for tab navigation
            if (PrefZtwo.mSwipeTab)
            {
                swipeJectLeft = !this.activity.useLeftNavi();
                swipeJectRight = !this.activity.useRightNavi();
                if (this.activity.touchRegion == 1)
                {
                    // isReverse mirrors the layout: it swaps which side flag is tested and flips
                    // the direction flag passed to switchTab.
                    if (this.activity.isReverse)
                    {
                        if (swipeJectRight)
                        {
                            // Switches tabs only when getAbleNav allows it and the fling passes
                            // the threshold; otherwise the partial tab swipe is reset.
                            if (this.activity.getAbleNav() && velocityX > this.getSwipeDistance())
                                this.activity.switchTab(4, false);
                            else
                                this.activity.resetTabSwipe(this.activity.touchRegion);
                        }
                    }
                    else
                    {
                        if (swipeJectLeft)
                        {
                            if (this.activity.getAbleNav() && velocityX > this.getSwipeDistance())
                                this.activity.switchTab(4, true);
                            else
                                this.activity.resetTabSwipe(this.activity.touchRegion);
                        }
                    }
                }
                else if (this.activity.touchRegion == 2)
                {
                    if (this.activity.isReverse)
                    {
                        if (swipeJectLeft)
                        {
                            if (this.activity.getAbleNav() && velocityX < -this.getSwipeDistance())
                                this.activity.switchTab(4, true);
                            else
                                this.activity.resetTabSwipe(this.activity.touchRegion);
                        }
                    }
                    else
                    {
                        if (swipeJectRight)
                        {
                            if (this.activity.getAbleNav() && velocityX < -this.getSwipeDistance())
                                this.activity.switchTab(4, false);
                            else
                                this.activity.resetTabSwipe(this.activity.touchRegion);
                        }
                    }
                }
            }

            // Swipe gesture is used for page navigation
            if (this.getSwipeLevel() >= 100 || Math.abs(velocityX) > Math.abs(velocityY))
            {
                // Right fling
                if (this.activity.touchRegion == 1)
                {
                    // Region 1 uses leftNavi and region 2 uses rightNavi, each only when it exists
                    // and isActive. Normally region 1 goes back and region 2 goes forward;
                    // isReverse swaps the two.
                    if (this.activity.isReverse)
                    {
                        if (!swipeJectRight && this.activity.leftNavi != null && this.activity.leftNavi.isActive() && velocityX > this.getSwipeDistance())
                            this.activity.goForward();
                    }
                    else
                    {
                        if (!swipeJectLeft && this.activity.leftNavi != null && this.activity.leftNavi.isActive() && velocityX > this.getSwipeDistance())
                            this.activity.goBack(null);
                    }
                }

                // Left fling
                else if (this.activity.touchRegion == 2)
                {
                    if (this.activity.isReverse)
                    {
                        if (!swipeJectLeft && this.activity.rightNavi != null && this.activity.rightNavi.isActive() && velocityX < -this.getSwipeDistance())
                            this.activity.goBack(null);
                    }
                    else
                    {
                        if (!swipeJectRight && this.activity.rightNavi != null && this.activity.rightNavi.isActive() && velocityX < -this.getSwipeDistance())
                            this.activity.goForward();
                    }
                }
            }
        }
        else if (this.activity.touchRegion == 1)
        {
            boolean showWeb = false;
            // The tab panel counts as open when tabNestFrame has a positive tabOffset, or, when
            // there is no tabNestFrame, when webNestFrame has a positive webOffset.
            if (this.activity.tabNestFrame != null ? this.activity.tabNestFrame.tabOffset > 0 : this.activity.webNestFrame != null && this.activity.webNestFrame.webOffset > 0)
                showWeb = true;
            if (showWeb && velocityX > this.getSwipeDistance())
            {
                // The moveTab arguments depend on layout: reverse uses (4, false), tabBackMode
                // uses (2, true), and otherwise (4, true). Region 2 below mirrors this for
                // leftward flings.
                if (this.activity.isReverse)
                    this.activity.moveTab(4, false);
                else if (this.activity.tabBackMode)
                    this.activity.moveTab(2, true);
                else
                    this.activity.moveTab(4, true);
            }
            else if (this.activity.backSwipe && this.activity.tabBackMode && velocityX > this.getSwipeDistance())
                this.activity.goBack(null);
            else
                this.activity.resetSideSwipe(this.activity.touchRegion);
        }
        else if (this.activity.touchRegion == 2)
        {
            boolean showWeb = false;
            if (this.activity.tabNestFrame != null ? this.activity.tabNestFrame.tabOffset > 0 : this.activity.webNestFrame != null && this.activity.webNestFrame.webOffset > 0)
                showWeb = true;

            if (showWeb && velocityX < -this.getSwipeDistance())
            {
                if (this.activity.isReverse)
                {
                    if (this.activity.tabBackMode)
                        this.activity.moveTab(2, true);
                    else
                        this.activity.moveTab(4, true);
                }
                else
                    this.activity.moveTab(4, false);
            }
            else if (this.activity.backSwipe && this.activity.tabBackMode && velocityX < -this.getSwipeDistance())
                this.activity.goBack(null);
            else
                this.activity.resetSideSwipe(this.activity.touchRegion);
        }

        // Vertical fling gestures: up and down
        else if (this.activity.listGesture)
        {
            // Vertical swipe actions run only when vertical speed exceeds horizontal speed and
            // passes 400 either way. An upward fling (negative velocityY) uses swipeUpAction and a
            // downward one uses swipeDownAction.
            if (Math.abs(velocityY) > Math.abs(velocityX))
            {
                int gestureDirect = 0;
                if (velocityY < -400.0F)
                {
                    // Only codes 0 to 73 are accepted; any other value leaves gestureDirect at 0,
                    // so nothing runs.
                    if (PrefWeb.swipeUpAction >= 0 && PrefWeb.swipeUpAction < 74)
                        gestureDirect = PrefWeb.swipeUpAction;
                }
                else if (velocityY > 400.0F)
                {
                    if (PrefWeb.swipeDownAction >= 0 && PrefWeb.swipeDownAction < 74)
                        gestureDirect = PrefWeb.swipeDownAction;
                }

                if (gestureDirect != 0)
                {
                    // The action fires only if the finger drifted sideways less than sSwipeSlop
                    // from downX, or moved vertically more than twice touchGap from downY.
                    if (Math.abs(e2.getX() - this.activity.downX) < WebViewActivity.sSwipeSlop
                            || Math.abs(e2.getY() - this.activity.downY) > MainApp.touchGap * 2)
                    {
                        // Code 38 runs the list action for listIndex on gestureList; every other
                        // code goes to runGesture with no view.
                        if (gestureDirect == 38)
                            WebViewActivity.runListAction(this.activity, this.activity.listIndex, this.activity.gestureList);
                        else
                            this.activity.runGesture(null, gestureDirect);
                    }
                }
            }
        }
        // Upward fling on a pressed view
        else
        {
            if (this.activity.pressView != null)
            {
                View v = this.activity.pressView;
                int index = this.activity.pressIndex;
                // The pressed view and index are cleared before the speed check, so a slow or
                // downward fling discards them. Only an upward fling faster than 400 runs the
                // gesture on that view.
                this.activity.pressView = null;
                this.activity.pressIndex = -1;
                if (velocityY < -400.0F)
                    this.activity.runGesture(v, index);
            }
        }
        // Shared cleanup for every path that reaches here, so the next touch starts with no list
        // gesture or pressed view.
        this.activity.listGesture = false;
        this.activity.listIndex = -1;
        this.activity.pressView = null;
        this.activity.pressIndex = -1;
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
