/*
 * Tests MyPullView's pull-to-refresh gesture by feeding handleTouch a down, a move and an up as
 * coordinates and action codes, with no real MotionEvent. A long enough pull must call the
 * listener once and clear pulling, and a shorter one must not. An upward move must not be
 * consumed, and cancelPull must reset pulling and pullDist.
 */
package com.mycompany.app.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A plain Application: the pull view needs nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
public class MyPullViewTest {

    /**
     * Sends one vertical drag from y 0 down to distance and returns how many times the refresh
     * listener ran. Setting a new counter on each call keeps the count per pull.
     */
    private static int pull(MyPullView view, float distance) {
        int[] refreshed = new int[1];
        view.setListener(() -> refreshed[0]++);
        view.handleTouch(100, 0, MotionEvent.ACTION_DOWN);
        view.handleTouch(100, distance, MotionEvent.ACTION_MOVE);
        view.handleTouch(100, distance, MotionEvent.ACTION_UP);
        return refreshed[0];
    }

    @Test
    public void pullPastTriggerRefreshesAndShortPullDoesNot() {
        MyPullView view = new MyPullView(RuntimeEnvironment.getApplication());
        // The view comes down half the finger's way, so the trigger needs twice its distance.
        float trigger = view.getTriggerDist();
        // With trigger T, a finger move of 2T+10 brings the view down T+5, past the trigger. A
        // finger move of only T brings it down T/2, short of the trigger.
        assertEquals(1, pull(view, trigger * 2 + 10));
        assertFalse(view.pulling);
        assertEquals(0, pull(view, trigger));
    }

    @Test
    public void upwardMoveIsNotTakenAndCancelEndsPull() {
        MyPullView view = new MyPullView(RuntimeEnvironment.getApplication());
        view.handleTouch(0, 500, MotionEvent.ACTION_DOWN);
        // A move from 500 up to 400 returns false, so the touch is left to other handlers; a move
        // down to 700 returns true.
        assertFalse(view.handleTouch(0, 400, MotionEvent.ACTION_MOVE));
        assertTrue(view.handleTouch(0, 700, MotionEvent.ACTION_MOVE));
        view.cancelPull();
        assertFalse(view.pulling);
        assertEquals(0f, view.pullDist, 0f);
    }
}
