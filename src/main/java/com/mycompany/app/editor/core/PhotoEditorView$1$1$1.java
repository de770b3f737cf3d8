/*
 * Runs on the image view's queue after the effect view has rendered. It keeps the image view's
 * current bitmap in the editor's bitmap field, shows the rendered bitmap in the image view, then
 * posts the final step that hides the effect view.
 */
package com.mycompany.app.editor.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PhotoEditorView$1$1$1 implements Runnable
{
    public final PhotoEditorView$1$1 renderListener;
    public final Bitmap bitmap;

    public PhotoEditorView$1$1$1(PhotoEditorView$1$1 renderListener, Bitmap bitmap) {
        this.renderListener = renderListener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ImageView imageView;
        ImageView imageView2;
        imageView = this.renderListener.saveTask.editorView.imageView;
        if (imageView == null) {
            return;
        }
        // This is read before setImageBitmap below replaces the drawable, so the field gets the
        // image shown before the render, or null if that drawable is not a BitmapDrawable.
        this.renderListener.saveTask.editorView.bitmap = PhotoEditorView.getImageBitmapOf(this.renderListener.saveTask.editorView);
        imageView2 = this.renderListener.saveTask.editorView.imageView;
        imageView2.setImageBitmap(this.bitmap);
        this.renderListener.saveTask.editorView.imageView.post(new PhotoEditorView$1$1$1$1(this));
    }
}
