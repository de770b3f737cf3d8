package com.mycompany.app.dialog;

import android.app.Activity;

import com.mycompany.app.view.MyDialogBottom;

/**
 * The settings of an image's translation (OCR language, text size and colour, reload), opened
 * from the image viewers' translation bar. The viewers open and dismiss it; its rows come with
 * the OCR job of the page tools issue, which no code shows yet.
 */
public class DialogSetImgTrans extends MyDialogBottom {
    public DialogSetImgTrans(Activity activity) {
        super(activity);
    }
}
