/*
 * Receives the measured size from the background check, stores it, drops the finished task so
 * dismiss has nothing to cancel, and posts the result display to the handler.
 */
package com.mycompany.app.dialog;

class DialogDownSize$5$1 implements DialogDownSize.DownSizeListener {
    public final DialogDownSize$5 parentTask;
    public DialogDownSize$5$1(DialogDownSize$5 parentTask) { this.parentTask = parentTask; }

    @Override
    public void onSizeResult(long result) {
        DialogDownSize dialog = parentTask.dialog;
        dialog.resultSize = result;
        dialog.downSizeTask = null;
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogDownSize$6(dialog));
    }
}
