package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mycompany.app.main.MainDownSvcTest;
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
 * The zip download of the page-images dialog (menu code 7) on an album of three pages served from
 * this machine: with nothing chosen the actions are off; the two chosen images go into one zip in
 * the download folder, and the whole album into a second zip of the same name that does not
 * replace the first.
 */
@RunWith(RobolectricTestRunner.class)
public class WebEmgDialogZipTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static Map<String, byte[]> readZip(File file) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                entries.put(entry.getName(), out.toByteArray());
            }
        }
        return entries;
    }

    // The zip action, the download guide's OK, then the zip sheet's download button
    private static void saveZip(WebEmgDialog dialog, int count) {
        dialog.secondActionText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.confirmDialog != null && dialog.confirmDialog.okButton != null);
        dialog.confirmDialog.okButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.downZipDialog != null && dialog.downZipDialog.okButton != null);
        assertEquals(String.valueOf(count), dialog.downZipDialog.countView.getText().toString());
        dialog.downZipDialog.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenImagesAndThenTheAlbumGoIntoTwoZipsOfTheAlbumName() throws Exception {
        server = WebEmgDialogCloseTest.serveAlbum(3);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start(base + "/s/abc-1");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        PrefPath.downPath = dir.getPath();
        WebEmgDialog dialog = WebEmgDialogCloseTest.openAlbum(activity, base, 3);

        // nothing chosen: a tap starts choosing with that image, a second tap takes it back
        WebEmgDialogCloseTest.tapItem(dialog, 0);
        WebEmgDialogCloseTest.tapItem(dialog, 0);
        assertTrue(dialog.gridAdapter.isSelectMode);
        assertEquals(0, dialog.gridAdapter.checkedCount);
        assertFalse(dialog.secondActionText.isEnabled());
        assertFalse(dialog.thirdActionText.isEnabled());

        // the first and the third image
        WebEmgDialogCloseTest.tapItem(dialog, 2);
        WebEmgDialogCloseTest.tapItem(dialog, 0);
        assertTrue(dialog.secondActionText.isEnabled());
        saveZip(dialog, 2);
        File first = new File(dir, "127.0.0.1.zip");
        String complete = activity.getString(R.string.down_complete);
        MainDownSvcTest.waitFor(() -> first.exists() && complete.equals(ShadowToast.getTextOfLatestToast()));
        Map<String, byte[]> entries = readZip(first);
        assertEquals(2, entries.size());
        assertArrayEquals(WebEmgDialogCloseTest.image(1), entries.get("127.0.0.1_1.jpg"));
        assertArrayEquals(WebEmgDialogCloseTest.image(3), entries.get("127.0.0.1_2.jpg"));
        assertFalse(new File(dir, "127.0.0.1.zip.part").exists());

        // the choice ended with the save; the whole album goes next to the first zip
        assertFalse(dialog.gridAdapter.isSelectMode);
        saveZip(dialog, 3);
        File second = new File(dir, "127.0.0.1 (2).zip");
        MainDownSvcTest.waitFor(() -> second.exists());
        entries = readZip(second);
        assertEquals(3, entries.size());
        for (int i = 1; i <= 3; i++) {
            assertArrayEquals(WebEmgDialogCloseTest.image(i), entries.get("127.0.0.1_" + i + ".jpg"));
        }
        assertEquals(2, readZip(first).size());
    }
}
