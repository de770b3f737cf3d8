/*
 * Listener that the save step registers on the effect view: a rendered bitmap is handed to the
 * image view's message queue for display, and a render error goes straight to the caller's
 * listener.
 */
package com.mycompany.app.editor.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PhotoEditorView$1$1 implements PhotoEffectView.PhotoSaveListener
{
    public final PhotoEditorView$1 saveTask;

    public PhotoEditorView$1$1(PhotoEditorView$1 saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void onSaved(Bitmap bitmap) {
        ImageView imageView;
        imageView = this.saveTask.editorView.imageView;
        if (imageView == null) {
            return;
        }
        // Posting moves the display work onto the UI thread, whatever thread delivered the bitmap.
        imageView.post(new PhotoEditorView$1$1$1(this, bitmap));
    }

    @Override
    public final void onSaveError() {
        this.saveTask.saveListener.onSaveError();
    }
}
