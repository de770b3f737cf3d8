package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMainEditorSetListener implements DialogEditorText.EditorSetListener {
    public final DialogTabMain main;

    public DialogTabMainEditorSetListener(DialogTabMain mainVar) {
        main = mainVar;
    }

    /**
     * The index and text are not used here; the adapter's curPos decides which row is redrawn
     * on a later handler turn.
     */
    @Override // com.mycompany.app.dialog.DialogEditorText.EditorSetListener
    public void onTextSet(int color, String text) {
        Handler handler = main.handler;
        if (handler != null) {
            handler.post(new DialogTabMainEditorSetPost(this));
        }
    }
}
