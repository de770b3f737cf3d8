/*
 * Waits for the save dialog to report a target path, then starts an EditorActivity.SaveTask that
 * writes the bitmap to that path in the background.
 */
package com.mycompany.app.editor;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.dialog.DialogDownPage;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Receives the file the save dialog made for the edited image and writes the bitmap into it.
 */
class EditorActivity$41 implements DialogDownPage.DownPageListener {
    public final EditorActivity activity;
    public final boolean finishAfter;

    public EditorActivity$41(EditorActivity activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onDownDone(String url, String path, Bitmap bitmap) {
        // With an empty path there is nowhere to write, so the user only sees the save-failed
        // message.
        if (TextUtils.isEmpty(path)) {
            MainUtil.showToast(activity, R.string.save_fail);
            return;
        }
        // finishAfter, fixed when this listener was built, is handed on to the task unchanged.
        new EditorActivity.SaveTask(activity, path, bitmap, true, finishAfter).startTask(activity.appContext);
    }
}
