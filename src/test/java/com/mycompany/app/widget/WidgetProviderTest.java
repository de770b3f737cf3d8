/*
 * Places the two light widgets with the widget manager shadow and checks what their views start.
 * The search widget's bar and icon each start WidgetSearchActivity and differ only in the voice
 * extra. The bookmark widget is checked in steps: a bookmark is written to the store, the list
 * service's factory builds its single row, the row is applied into the widget's list through a
 * plain adapter, and an item click on that list starts the browser with the bookmark's address.
 * The after-method closes and clears the static store instance so a later test opens a fresh one.
 */
package com.mycompany.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// A plain Application: the widgets need nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetProviderTest {

    @Test
    public void searchBarOpensTheSearchScreenAndTheMicOpensItForVoice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // placing the widget sends it APPWIDGET_UPDATE; its views are built on the executor
        int widgetId = widgets.createWidget(WidgetSearchProviderLight.class, R.layout.widget_search_layout_light);
        // The bar is looked up once, and the loop below re-checks this same view, up to 100 rounds
        // of 20 ms, until its click handler is attached.
        View bar = widgets.getViewFor(widgetId).findViewById(R.id.back_view);
        for (int i = 0; i < 100 && !bar.hasOnClickListeners(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The click runs the widget's intent, which the shadow records as an activity start from
        // the application.
        bar.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSearchActivity.class.getName(), opened.getComponent().getClassName());
        // A default of true makes this fail unless the extra is present and false.
        assertFalse(opened.getBooleanExtra("EXTRA_VOICE", true));

        // Looked up again from the widget; the icon starts the same screen with voice on.
        widgets.getViewFor(widgetId).findViewById(R.id.icon_view).performClick();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("EXTRA_VOICE", false));
    }

    @Test
    public void bookWidgetListsAStoredBookmarkAndATapOpensItsAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // the store of this test's app, in normal mode
        DbBookWeb.instance = null;
        PrefSync.secretMode = false;
        // Inserted before the widget is placed and before the factory loads its data.
        DbBookWeb.insertItem(app, "/", "https://example.com/cats", "Cats", null);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(WidgetBookProviderLight.class, R.layout.widget_book_layout_light);

        // the row the list service makes for the bookmark
        Intent adapterIntent = new Intent(app, WidgetBookServiceLight.class);
        adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetBookServiceLight.class, adapterIntent)
                .create().get().onGetViewFactory(adapterIntent);
        // onCreate comes before onDataSetChanged, and the count is read only after the data load.
        factory.onCreate();
        factory.onDataSetChanged();
        // Exactly the one bookmark inserted above.
        assertEquals(1, factory.getCount());
        RemoteViews rowViews = factory.getViewAt(0);
        // marked as the host's list adapter marks the rows it loads from the factory
        ReflectionHelpers.callInstanceMethod(rowViews, "addFlags", ClassParameter.from(int.class, 2));
        ListView list = widgets.getViewFor(widgetId).findViewById(R.id.list_view);
        // Inflates the row's views with the widget's list as parent, so they can be shown there
        // below.
        View row = rowViews.apply(app, list);
        assertEquals("Cats", ((TextView) row.findViewById(R.id.title_view)).getText().toString());

        // the host shows the row in the widget's list; a tap fills the template with its address
        list.setAdapter(new ArrayAdapter<String>(app, 0, new String[]{"Cats"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row;
            }
        });
        // Laid out at 500 by 500 so position 0 has a child view to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 500);
        // The click goes through the list's item-click path, with the factory's id for row 0.
        list.performItemClick(list.getChildAt(0), 0, factory.getItemId(0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/cats", opened.getStringExtra("EXTRA_PATH"));
    }

    @After
    public void tearDown() {
        // The instance is static; closing and nulling it keeps the next test from reusing this
        // test's store, and the null check covers tests that never open it.
        if (DbBookWeb.instance != null) {
            DbBookWeb.instance.close();
            DbBookWeb.instance = null;
        }
    }
}
