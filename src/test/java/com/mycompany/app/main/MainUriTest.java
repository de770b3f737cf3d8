/*
 * Checks MainUri's path handling against Robolectric's app storage. The first test picks a name
 * for a file copied into a cache folder, copies it, and then checks that a later name request for
 * that folder skips the taken name. The second checks which folder paths checkPath keeps.
 */
package com.mycompany.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainUriTest {

    @Test
    public void savedFileGetsAFreeNameAndTheCopiedContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "down");
        File src = new File(context.getCacheDir(), "page.txt");
        try (FileOutputStream out = new FileOutputStream(src)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }

        MainUri.UriItem first = MainUri.getUriItem(context, src.getPath(), dir.getPath());
        assertEquals("page.txt", first.name);
        // The copied bytes are read back straight from first.path, so the path that getUriItem
        // returned must be a plain file path inside dir.
        assertTrue(MainUri.copyUri(context, src.getPath(), first.path, false, false));
        assertEquals("hello", new String(Files.readAllBytes(new File(first.path).toPath()), StandardCharsets.UTF_8));
        assertTrue(MainUri.exists(context, first.path));

        // the name is taken now, so the next file of that name is numbered
        MainUri.UriItem second = MainUri.getUriItem(context, dir.getPath(), null, "page.txt");
        // Only the name is numbered: the folder stays the one passed in, and no file exists yet at
        // the new path.
        assertEquals("page (1).txt", second.name);
        assertEquals(dir.getPath(), second.dirPath);
        assertFalse(MainUri.exists(context, second.path));
    }

    @Test
    public void folderWithoutPermissionIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        String tree = "content://com.android.externalstorage.documents/tree/primary%3ADownload";
        // A content tree URI is kept only when its exact string is in the passed list. An empty
        // list gives null, and a list holding it returns it unchanged. A plain file path comes
        // back unchanged even with a null list.
        assertNull(MainUri.checkPath(context, tree, new ArrayList<String>()));
        assertEquals(tree, MainUri.checkPath(context, tree, new ArrayList<>(Collections.singletonList(tree))));
        assertEquals("/sdcard/Download", MainUri.checkPath(context, "/sdcard/Download", null));
        assertEquals("Download", MainUri.getPathName(context, tree));
    }
}
