package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mycompany.app.dialog.DialogCreateAlbum;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.list.MainListAlbum;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The album action of the page-images dialog (menu code 7) on an album of three pages served from
 * this machine: an empty name is refused; with a name the images are saved and written into the
 * album file of that name in the save folder, and the apply button then opens the album list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebEmgDialogAlbumTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void namedAlbumOfThePageImagesIsSavedAndOpensTheAlbumList() throws Exception {
        server = WebEmgDialogCloseTest.serveAlbum(3);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start(base + "/s/abc-1");
        File dir = new File(activity.getFilesDir(), "Albums");
        dir.mkdirs();
        PrefPath.downPath = dir.getPath();
        WebEmgDialog dialog = WebEmgDialogCloseTest.openAlbum(activity, base, 3);

        // The album action, its confirm, then the album sheet
        dialog.thirdActionText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.confirmDialog != null && dialog.confirmDialog.okButton != null);
        dialog.confirmDialog.okButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.createAlbumDialog != null
                && dialog.createAlbumDialog.applyButton != null && dialog.createAlbumDialog.isShowing());
        DialogCreateAlbum album = dialog.createAlbumDialog;
        assertEquals("3", album.countView.getText().toString());

        // An empty name: a toast, and nothing is loaded
        album.nameEdit.setText("  ");
        album.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertNull(album.childList);

        // A name: the three images and their cover go into trip.zip in the save folder
        album.nameEdit.setText("trip");
        album.applyButton.performClick();
        File file = new File(dir, "trip.zip");
        // the worker sets albumDone, then posts the toast
        MainDownSvcTest.waitFor(() -> album.albumDone
                && activity.getString(R.string.down_complete).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                entries.put(entry.getName(), out.toByteArray());
            }
        }
        // The cover made from the first image comes first, then the images
        assertEquals(4, entries.size());
        assertEquals("icon_album", entries.keySet().iterator().next());
        for (int i = 1; i <= 3; i++) {
            assertArrayEquals(WebEmgDialogCloseTest.image(i), entries.get("trip_" + i + ".jpg"));
        }
        assertEquals("3", album.resultDoneText.getText().toString());

        // The apply button now opens the album list of that folder
        album.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListAlbum.class.getName(), next.getComponent().getClassName());
        assertEquals(dir.getPath(), PrefPath.albumPath);
        assertTrue(!album.isShowing());
    }
}
