/*
 * Starts the picture-based preview load: if the preview view still exists and imageUrl is set, a
 * new DialogUrlLink$23 is passed to executeTask.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

class DialogUrlLink$24$1 implements Runnable {
    public final DialogUrlLink$24 task;

    public DialogUrlLink$24$1(DialogUrlLink$24 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.this$0.previewView != null && !TextUtils.isEmpty(this.task.this$0.imageUrl)) {
            this.task.this$0.executeTask(new DialogUrlLink$23(this.task.this$0));
        }

    }
}
