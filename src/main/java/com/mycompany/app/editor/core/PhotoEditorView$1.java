/*
 * Save step posted by saveFilter. With no effect it reports success at once. Otherwise it
 * registers a render listener on the effect view and asks it to render, and the rendered bitmap
 * then flows through the nested listener and runnables back to the caller.
 */
package com.mycompany.app.editor.core;

class PhotoEditorView$1 implements Runnable
{
    public final PhotoEditorView editorView;
    public final PhotoEffectView.PhotoSaveListener saveListener;

    public PhotoEditorView$1(PhotoEditorView editorView, PhotoEffectView.PhotoSaveListener saveListener) {
        this.editorView = editorView;
        this.saveListener = saveListener;
    }

    @Override
    public final void run() {
        PhotoEffectView photoEffectView;
        photoEffectView = editorView.effectView;
        // With no effect view neither branch runs, and the caller's listener is never called.
        if (photoEffectView != null) {
            // no effect applied, so there is nothing to render
            if (editorView.effectType == 0) {
                saveListener.onSaved(null);
            } else {
                PhotoEffectView.PhotoSaveListener renderListener = new PhotoEditorView$1$1(this);
                // A listener already present means an earlier render is pending; this call then
                // returns, and its saveListener gets no callback.
                if (photoEffectView.saveListener != null) {
                    return;
                } else {
                    photoEffectView.saveListener = renderListener;
                    photoEffectView.requestRender();
                }
            }
        }
    }
}
