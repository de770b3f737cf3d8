package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Quick Access page: the new-tab page shows the grid of quick items, the default sites on the
 * first run, and hides while a page is loaded (a tap on a tile opens it once WebViewActivity$198,
 * the listener of the grid, is in the build).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewQuickTest {

    @Test
    public void newTabPageShowsTheDefaultSites() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> activity.webView != null && activity.webView.getUrl() != null);
        assertEquals(WebViewActivity.getNewTabUrl(), activity.webView.getUrl());

        // The grid lies over the page and shows the sites the first start stored, then the add cell
        QuickView quick = activity.webView.quickView;
        assertNotNull(quick);
        assertTrue(quick.isShown());
        waitFor(() -> quick.adapter.getTotalCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < quick.adapter.getTotalCount(); i++) {
            titles.add(quick.adapter.getItem(i).title);
        }
        assertEquals(Arrays.asList("Google", "YouTube", "Facebook", "Instagram", "X"), titles);
        assertEquals(1, quick.adapter.getItem(5).type);

        // The tiles are drawn with their titles
        waitFor(() -> quick.listView.getChildCount() > 1);
        View tile = quick.listView.getChildAt(1);
        QuickAdapter.QuickHolder holder = (QuickAdapter.QuickHolder) quick.listView.getChildViewHolder(tile);
        assertEquals("YouTube", holder.mTitleView.getText().toString());

        // An address typed into the bar loads over the quick access page, and the grid goes
        activity.editAuto.requestFocus();
        activity.editAuto.setText("http://127.0.0.1:8000/page.html");
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> "http://127.0.0.1:8000/page.html".equals(activity.webView.getUrl()));
        assertFalse(quick.isShown());
    }
}
