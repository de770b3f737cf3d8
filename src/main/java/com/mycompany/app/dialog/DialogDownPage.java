package com.mycompany.app.dialog;

import android.graphics.Bitmap;

/**
 * The page save dialog. Here only its listener: a save dialog (DialogDownEdit, DialogSaveSource)
 * tells it the file it made for the image or page.
 */
public class DialogDownPage
{
    public interface DownPageListener {
        /**
         * path is the file made for the save, or null when none could be made; bitmap is the
         * image the dialog was given.
         */
        void onDownDone(String url, String path, Bitmap bitmap);
    }
}
