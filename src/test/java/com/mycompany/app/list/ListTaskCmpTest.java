package com.mycompany.app.list;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.main.MainItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// The archive list as the image viewer asks for it: a folder task that looks for the opened archive.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListTaskCmpTest {

    MainItem.ChildItem found;
    boolean configured;

    @Before
    public void setUp() {
        found = null;
        configured = false;
    }

    @Test
    public void aFolderTaskFindsTheArchiveItWasGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "shelf.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("1.png"));
            out.write(new byte[]{1});
            out.closeEntry();
        }
        ListTaskCmp cmp = new ListTaskCmp(app, new ListTask.ListTaskSimpleListener() {
            @Override
            public void onConfig(ListTask.ListTaskConfig config) {
                found = config.parent;
                configured = true;
            }
        });
        cmp.setFolder(zip.getPath(), false, true);
        waitFor(() -> configured);

        // The archive was not listed yet: the task adds it and hands it back as the item to show.
        assertNotNull(found);
        assertEquals(zip.getPath(), found.path);
    }
}
