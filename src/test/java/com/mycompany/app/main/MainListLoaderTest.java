package com.mycompany.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mycompany.app.db.book.DbBookIcon;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The list icon loader loads a site icon (icon type 11) from the stored icons, one item at a time,
 * only for views still bound to their item, and reports a site with no icon as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainListLoaderTest {

    private static MainItem.ChildItem siteItem(String url, int position) {
        MainItem.ChildItem item = new MainItem.ChildItem();
        item.iconType = 11;
        item.listType = 18;
        item.path = url;
        item.position = position;
        return item;
    }

    @Test
    public void loadsStoredSiteIconsForBoundViewsOnly() {
        Application context = RuntimeEnvironment.getApplication();
        String known = "http://127.0.0.1/a.html";
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        DbBookIcon.setIcon(context, MainUtil.getIconKey(known), icon);

        List<MainItem.ChildItem> loaded = new ArrayList<>();
        List<MainItem.ChildItem> failed = new ArrayList<>();
        MainListLoader loader = new MainListLoader(context, false, new MainListLoader.ListLoadListener() {
            @Override
            public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
                assertEquals(16, bitmap.getWidth());
                loaded.add(item);
            }

            @Override
            public void onLoadFailed(MainItem.ChildItem item, View view) {
                failed.add(item);
            }
        });

        // A row with a stored icon, a view that now shows another row, a site with no icon
        MainItem.ChildItem bound = siteItem(known, 0);
        View boundView = new View(context);
        boundView.setTag(0);
        MainItem.ChildItem moved = siteItem(known, 1);
        View movedView = new View(context);
        movedView.setTag(5);
        MainItem.ChildItem unknown = siteItem("http://127.0.0.9/b.html", 2);
        View unknownView = new View(context);
        unknownView.setTag(2);
        loader.queueLoad(bound, boundView);
        loader.queueLoad(moved, movedView);
        loader.queueLoad(unknown, unknownView);

        MainDownSvcTest.waitFor(() -> loaded.size() + failed.size() == 2 && !loader.loading);
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) == bound);
        assertEquals(1, failed.size());
        assertTrue(failed.get(0) == unknown);
        // The loaded icon is kept where the lists look first
        assertTrue(MainUtil.isValidBitmap(MainListLoader.getCachedBitmap(bound)));
        loader.release();
    }
}
