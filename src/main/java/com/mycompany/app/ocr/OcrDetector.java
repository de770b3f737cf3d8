package com.mycompany.app.ocr;

import android.app.Dialog;
import android.view.ViewGroup;

import com.mycompany.app.main.MainActivity;

/**
 * The text recognition of a page image, for the image viewers and the image preview: a viewer
 * creates one on its first OCR, gives it its activity, the frame the results are drawn in and its
 * OcrListener, and releases it when it finishes. This holds what the viewers read and release;
 * the recognition itself (ML Kit's text recognition: detect, startOcr, the settings and the cache
 * paths of results) is the OCR job of the page tools issue and comes with it.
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
        frame = null;
        activity = null;
    }
}
