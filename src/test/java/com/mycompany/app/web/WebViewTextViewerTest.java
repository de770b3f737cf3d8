package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainTxtView;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The text viewer as menu code 50 opens it: it starts empty, its open button asks for a text
 * document, and the picked file shows one row per line in the stored text size.
 * A pick that comes back without a document shows the invalid file notice.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTextViewerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainTxtView openViewer() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // as menu code 50 starts it (the dispatcher, WebViewActivity$516, waits for other menu jobs)
        activity.startActivity(new Intent(activity.appContext, MainTxtView.class));
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the text viewer did not start", started);
        assertEquals(MainTxtView.class.getName(), started.getComponent().getClassName());
        MainTxtView viewer = Robolectric.buildActivity(MainTxtView.class, started).setup().get();
        idle();
        assertEquals(View.GONE, viewer.listView.getVisibility());
        return viewer;
    }

    private static Intent pickDocument(MainTxtView viewer) {
        viewer.openButton.performClick();
        idle();
        Intent pick = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("text/*", pick.getType());
        return pick;
    }

    @Test
    public void aPickedTextFileShowsItsLinesInTheStoredTextSize() throws Exception {
        MainTxtView viewer = openViewer();
        File file = new File(viewer.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("first line\nsecond line\nthird line\n".getBytes(StandardCharsets.UTF_8));
        }

        Intent pick = pickDocument(viewer);
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        MainDownSvcTest.waitFor(() -> {
            idle();
            return viewer.adapter != null && viewer.adapter.getItemCount() >= 5;
        });
        assertEquals(View.VISIBLE, viewer.listView.getVisibility());
        // an empty row above and below the text
        assertEquals(5, viewer.adapter.getItemCount());
        assertEquals("first line", viewer.adapter.items.get(1));
        assertEquals("third line", viewer.adapter.items.get(3));
        // the rows take the stored text size
        assertEquals(PrefRead.mTextSize, viewer.adapter.textSize);
    }

    @Test
    public void aPickWithoutADocumentShowsTheInvalidFileNotice() throws Exception {
        MainTxtView viewer = openViewer();
        Intent pick = pickDocument(viewer);
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(viewer.getString(R.string.invalid_file), ShadowToast.getTextOfLatestToast());
        assertNull(viewer.adapter);
    }
}
