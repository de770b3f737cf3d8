package com.mycompany.app.ocr;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;

import java.io.File;

/**
 * The text recognition of a page image, for the image viewers and the image preview: a viewer
 * creates one on its first OCR, gives it its activity, the frame the results are drawn in and its
 * OcrListener, and releases it when it finishes. This holds what the viewers read and release;
 * the recognition itself (detect, startOcr, the settings and the cache
 * paths of results) needs ML Kit's text recognizer (below).
 *
 * A viewer hands a page to detect() with the path its translated image is kept at (getTransPath),
 * after applySetting() has read the OCR settings. ML Kit's text recognizer is not in this build:
 * its recognition runs in a native pipeline that needs Android's own libraries (liblog,
 * libandroid, libjnigraphics, libEGL), which a JVM host does not have. So a request is kept and
 * ends as a failure (result -1) until the recognizer is joined.
 */
public class OcrDetector {
    public interface OcrListener {
        // result 0: text found (text, its language); 1: no text; 2: stopped; other: failure.
        void onOcrResult(int result, String text, String language);

        void onOcrState(boolean running);
    }

    public MainActivity activity;
    public ViewGroup frame;
    public OcrListener listener;
    // The dialog showing a result, while it is open (viewers open no other dialog meanwhile).
    public Dialog resultDialog;

    // The settings of the results (applySetting): language (PrefAlbum.mOcrLang, 5 automatic),
    // background of the text (PrefAlbum.mOcrBack) and text size in percent (PrefAlbum.ocrTextSize).
    public int ocrLang;
    public int ocrBack;
    public int textSize;

    // The page in hand: its path, where its translated image goes, and its bitmap.
    public String ocrTitle;
    public String ocrPath;
    public Bitmap ocrBitmap;

    /**
     * Where the translated image of a page is kept: a file in the app's cache folder "trans",
     * named after the page's path. Null without a page or an app context.
     */
    public static String getTransPath(String path) {
        Context context = MainApp.sAppContext;
        if (TextUtils.isEmpty(path) || context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "trans");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(path.hashCode()) + "_" + path.length() + ".png").getPath();
    }

    /** Reads the OCR settings that the next results are drawn with. */
    public void applySetting() {
        ocrLang = PrefAlbum.mOcrLang;
        ocrBack = PrefAlbum.mOcrBack;
        textSize = PrefAlbum.ocrTextSize;
    }

    /**
     * Reads the text of a page image. The listener hears that recognition runs and then its
     * result; with no recognizer in the build the result is a failure (-1).
     */
    public void detect(String title, String path, Bitmap bitmap) {
        ocrTitle = title;
        ocrPath = path;
        ocrBitmap = bitmap;
        OcrListener ocrListener = listener;
        if (ocrListener == null) {
            return;
        }
        ocrListener.onOcrState(true);
        ocrListener.onOcrState(false);
        ocrListener.onOcrResult(-1, null, null);
    }

    /** The text of a size step of the OCR results (DialogSeekSimple shows it after an "x"). */
    public static String getZoomText(int value) {
        return Integer.toString(value);
    }

    public void release() {
        Dialog dialog = resultDialog;
        resultDialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        listener = null;
        ocrBitmap = null;
        frame = null;
        activity = null;
    }
}
