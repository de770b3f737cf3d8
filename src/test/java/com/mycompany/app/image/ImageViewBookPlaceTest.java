package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.Supplier;

// The bookmark button of the viewer's control in the horizontal and the vertical list modes: the
// top button of its list keeps the open page, and the archive closed and opened again opens at the
// page it was left on. The kept books are on MainApp (DataBookCmp), so the app is MainApp; the
// view mode is set once its start-up has loaded the preferences.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewBookPlaceTest {

    private static void setMode(int mode) {
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", mode).putInt("viewModeLand", mode).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = mode;
        PrefImage.viewModeLand = mode;
    }

    @After
    public void reset() {
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    private static ActivityController<ImageViewActivity> open(File file) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 3);
        intent.putExtra("EXTRA_PATH", file.getPath());
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup();
    }

    // Opens the bookmark list from the control, taps its top button and waits for the kept row of
    // file at page index.
    private static void keepPlace(ImageViewControl control, Supplier<DialogListBook> dialog, File file, int index) {
        control.bookButton.performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return dialog.get() != null && dialog.get().listView != null && dialog.get().listView.addButton != null;
        });
        dialog.get().listView.addButton.performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            MainListView view = dialog.get().listView;
            for (int g = 0; view.listAdapter != null && g < view.listAdapter.getGroupCount(); g++) {
                for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                    MainItem.ChildItem item = view.listAdapter.getChild(g, c);
                    if (file.getPath().equals(item.path) && item.index == index) {
                        return true;
                    }
                }
            }
            return false;
        });
        dialog.get().dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theHorizontalListKeepsThePlaceAndReopensAtIt() throws Exception {
        setMode(2);
        File zip = ImageViewListHoriTest.makeZip("place-hori.zip", 3);
        ActivityController<ImageViewActivity> first = open(zip);
        ImageViewListHori hori = (ImageViewListHori) first.get().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.pageCount == 3);
        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        keepPlace(hori.controlView, () -> hori.listDialog, zip, 1);
        first.pause().stop().destroy();

        ImageViewListHori again = (ImageViewListHori) open(zip).get().viewWrapper;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return again.contentLoaded && again.pageIndex == 1;
        });
        assertEquals("2 / 3", again.controlView.pageText.getText().toString());
    }

    @Test
    public void theVerticalListKeepsThePlaceAndReopensAtIt() throws Exception {
        setMode(3);
        File zip = ImageViewListHoriTest.makeZip("place-vert.zip", 3);
        ActivityController<ImageViewActivity> first = open(zip);
        ImageViewListVert vert = (ImageViewListVert) first.get().viewWrapper;
        waitFor(() -> vert.mImageLoaded && vert.count == 3);
        vert.control.rightButton.performClick();
        waitFor(() -> vert.index == 1);
        keepPlace(vert.control, () -> vert.listDialog, zip, 1);
        first.pause().stop().destroy();

        ImageViewListVert again = (ImageViewListVert) open(zip).get().viewWrapper;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return again.mImageLoaded && again.index == 1;
        });
        assertEquals("2 / 3", again.control.pageText.getText().toString());
    }
}
