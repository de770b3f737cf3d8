/*
 * Checks, under Robolectric, that each of the four buttons of a WebAreaView calls its own method
 * on the listener set through setFltListener, by clicking them in turn and comparing the recorded
 * order.
 */
package com.mycompany.app.wview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A plain Application: the area tool bar needs nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
public class WebAreaViewTest {

    @Test
    public void eachButtonReportsItsActionToTheListener() {
        WebAreaView view = new WebAreaView(RuntimeEnvironment.getApplication());
        // Each listener method appends a fixed tag here, so the list records both which method ran
        // and in what order; a button that called the wrong method, or none, changes it.
        List<String> calls = new ArrayList<>();
        view.setFltListener(new WebAreaView.WebAreaListener() {
            @Override
            public void onAreaEdit() {
                calls.add("edit");
            }

            @Override
            public void onAreaScript() {
                calls.add("script");
            }

            @Override
            public void onAreaGuide() {
                calls.add("guide");
            }

            @Override
            public void onAreaClose() {
                calls.add("close");
            }
        });
        // performClick calls a set click listener at once, not through the looper, so no idling is
        // needed before the check.
        view.editButton.performClick();
        view.scriptButton.performClick();
        view.guideButton.performClick();
        view.closeButton.performClick();
        assertEquals(Arrays.asList("edit", "script", "guide", "close"), calls);
    }
}
