/*
 * Background step started by startDownSize: it asks the MainDownSize task to check the size for
 * the dialog's source and target paths, passing a callback that posts the result step.
 */
package com.mycompany.app.dialog;

import android.content.Context;

import com.mycompany.app.main.MainDownSize;

class DialogDownSize$5 implements Runnable {
    public final DialogDownSize dialog;
    public DialogDownSize$5(DialogDownSize dialog) { this.dialog = dialog; }

    // Runs in the background; the result is shown on the UI thread
    @Override
    public void run() {
        DialogDownSize dialog = this.dialog;
        Context context = dialog.context;
        if (context != null) {
            MainDownSize downSizeTask = dialog.downSizeTask;
            if (downSizeTask != null) {
                downSizeTask.checkSize(context, dialog.sourcePath, dialog.targetPath, new DialogDownSize$5$1(this));
            } else {
                // If the task is gone, the result step is still posted, so the cover is hidden and
                // the current resultSize is shown, as unknown with retry when it is zero or less.
                if (dialog.handler == null) {
                    return;
                }
                dialog.handler.post(new DialogDownSize$6(dialog));
            }
        }
    }
}
