package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogWebSelect;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainSelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A file input of the page: the sheet offers the pickers and the camera for the kinds of file
 * the input takes, and what the user picks (or nothing, when the sheet is closed) goes back to the
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFileUploadTest {

    private static final String PAGE = "http://127.0.0.1:8000/upload.html";

    /** The page's side: the files it got, and whether it got an answer at all. */
    private static class Upload implements ValueCallback<Uri[]> {
        boolean answered;
        Uri[] files;

        @Override
        public void onReceiveValue(Uri[] value) {
            answered = true;
            files = value;
        }
    }

    private static class Params extends WebChromeClient.FileChooserParams {
        private final String[] types;

        Params(String... types) {
            this.types = types;
        }

        @Override
        public int getMode() {
            return MODE_OPEN_MULTIPLE;
        }

        @Override
        public String[] getAcceptTypes() {
            return types;
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }

    /** The page's file input is tapped: the sheet opens with its rows. */
    private static DialogWebSelect tapInput(WebViewActivity activity, Upload upload, String... types) {
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(activity.webView, upload, new Params(types)));
        MainDownSvcTest.waitFor(() -> activity.selectDialog != null && activity.selectDialog.isShowing()
                && activity.selectDialog.mListAdapter != null);
        DialogWebSelect dialog = activity.selectDialog;
        dialog.mListView.measure(0, 0);
        dialog.mListView.layout(0, 0, 1000, 2000);
        return dialog;
    }

    /** Taps the sheet's row of the item id. */
    private static void tapRow(DialogWebSelect dialog, int id) {
        MainSelectAdapter adapter = dialog.mListAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).id == id) {
                RecyclerView.ViewHolder holder = dialog.mListView.findViewHolderForAdapterPosition(i);
                ((MainSelectAdapter.ViewHolder) holder).container.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void pickedFilesGoToThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        ShadowActivity shadow = shadowOf(activity);

        // An image input: the image picker starts, two picked images go to the page
        Upload images = new Upload();
        DialogWebSelect sheet = tapInput(activity, images, "image/*");
        assertEquals(2, sheet.mListAdapter.getItemCount() - 1);
        tapRow(sheet, 4);
        assertFalse(sheet.isShowing());
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri first = Uri.parse("content://media/external/images/media/1");
        Uri second = Uri.parse("content://media/external/images/media/2");
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri(null, first);
        clip.addItem(new ClipData.Item(second));
        picked.setClipData(clip);
        shadow.receiveResult(picker, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{first, second}, images.files);

        // Any file: the file row opens the file picker, its file goes to the page
        Upload file = new Upload();
        tapRow(tapInput(activity, file, ".pdf"), 0);
        Intent filePicker = shadow.getNextStartedActivityForResult().intent;
        assertEquals("*/*", filePicker.getType());
        Uri pdf = Uri.parse("content://downloads/doc.pdf");
        shadow.receiveResult(filePicker, Activity.RESULT_OK, new Intent().setData(pdf));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{pdf}, file.files);
    }

    @Test
    public void cameraPhotoGoesToThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        ShadowActivity shadow = shadowOf(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The camera row of an image input: the camera writes to a new media entry, which goes
        // to the page once the photo is taken
        Upload photo = new Upload();
        tapRow(tapInput(activity, photo, "image/*"), 10);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{output}, photo.files);
    }

    @Test
    public void closedSheetOrBackedOutPickerAnswersNothing() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        ShadowActivity shadow = shadowOf(activity);

        // The sheet closed with its close row: the page hears that no file was chosen
        Upload closed = new Upload();
        DialogWebSelect sheet = tapInput(activity, closed, "image/*");
        sheet.mCloseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.answered);
        assertNull(closed.files);
        assertNull(activity.selectDialog);

        // The picker left with the back key: no file either
        Upload backed = new Upload();
        tapRow(tapInput(activity, backed, "video/*"), 5);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backed.answered);
        assertNull(backed.files);
    }
}
