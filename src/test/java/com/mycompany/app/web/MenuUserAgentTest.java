/*
 * Checks the user agent screen opened from menu code 42: MainListAgent lists four agents, and
 * tapping one saves its index to PrefZtwo and to the stored preferences and closes the screen.
 * startFromMenu opens the browser's main menu, taps the row with the code's title and builds the
 * activity from the intent that was started. tapAgent lays out the list and clicks the row whose
 * title matches an agent name. Running it a second time shows that tapping the agent already in
 * use also closes the screen and leaves the type at the same value.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.list.MainListAgent;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The user agent screen of menu code 42: the browser's menu row starts MainListAgent, whose four
 * basic agents are listed; a tapped agent is saved to PrefZtwo and the screen closes, and the
 * agent already in use closes it without a change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuUserAgentTest {

    /**
     * Runs the main looper's pending tasks so that clicks and started activities take effect
     * before they are checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainListAgent startFromMenu() throws Exception {
        WebViewActivity browser = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // Taps every bottom-bar icon of type 2, then waits until the main menu has rows to search.
        int[] types = browser.bottomView.iconTypes;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 2) {
                browser.bottomView.iconViews[i].performClick();
            }
        }
        MainDownSvcTest.waitFor(() -> browser.mainMenu != null && browser.mainMenu.recyclerView != null
                && browser.mainMenu.recyclerView.getChildCount() > 0);
        androidx.recyclerview.widget.RecyclerView list = browser.mainMenu.recyclerView;
        // Scrolls so that position 40 (42 - 2) is laid out; the row is then found by its title.
        list.scrollToPosition(42 - 2);
        idle();
        String title = browser.getString(MainConst.pageMenuTitles[42]);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            ViewGroup group = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View child = group.getChildAt(j);
                if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                    row = group;
                }
            }
        }
        assertNotNull("no menu row " + title, row);
        row.performClick();
        idle();
        // Tapping the row starts MainListAgent, read back from the browser's shadow and checked by
        // class.
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertNotNull("the user agent screen did not start", started);
        assertEquals(MainListAgent.class.getName(), started.getComponent().getClassName());
        ActivityController<MainListAgent> controller = Robolectric.buildActivity(MainListAgent.class, started);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Taps the row of the basic agent with the given name, as laid out on screen. */
    private static void tapAgent(MainListAgent agent, String name) {
        // A fixed layout creates the row views so their holders can be read.
        agent.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        agent.recyclerView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < agent.recyclerView.getChildCount(); i++) {
            View child = agent.recyclerView.getChildAt(i);
            Object holder = agent.recyclerView.getChildViewHolder(child);
            // Only holders of MainSelectAdapter are compared; the click goes to the holder's
            // container view, not to the title text.
            if (holder instanceof MainSelectAdapter.ViewHolder
                    && name.contentEquals(((MainSelectAdapter.ViewHolder) holder).titleText.getText())) {
                ((MainSelectAdapter.ViewHolder) holder).container.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no laid-out row carries the name.
        throw new AssertionError("no agent row " + name);
    }

    @Test
    public void aTappedAgentIsSavedAndTheCurrentOneClosesWithoutChange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The current type is set to 0 first, so choosing index 2 is a real change.
        PrefZtwo.agentType = 0;
        MainListAgent agent = startFromMenu();
        // The list holds exactly four agents.
        assertEquals(4, agent.selectAdapter.getItemCount());

        tapAgent(agent, MainConst.AGENT_NAMES[2]);
        assertEquals(2, PrefZtwo.agentType);
        // The choice is also written to the preferences opened with PrefSet.getPref(context, 16),
        // under the key "agentType".
        assertEquals(2, PrefSet.getPref(context, 16).getInt("agentType", -1));
        assertTrue(agent.isFinishing());

        MainListAgent again = startFromMenu();
        // Index 2 is now the current agent; tapping it again still closes the screen, and the type
        // stays 2.
        tapAgent(again, MainConst.AGENT_NAMES[2]);
        assertEquals(2, PrefZtwo.agentType);
        assertTrue(again.isFinishing());
    }
}
