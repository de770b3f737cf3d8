/*
 * Final step of the save chain: once the rendered bitmap is shown, it hides the effect view and
 * reports success with a null bitmap to the listener given to saveFilter.
 */
package com.mycompany.app.editor.core;

import android.view.View;

class PhotoEditorView$1$1$1$1 implements Runnable
{
    public final PhotoEditorView$1$1$1 applyTask;

    public PhotoEditorView$1$1$1$1(PhotoEditorView$1$1$1 applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public final void run() {
        PhotoEffectView photoEffectView;
        photoEffectView = this.applyTask.renderListener.saveTask.editorView.effectView;
        // Without an effect view, the caller's listener is not told of the save.
        if (photoEffectView == null) {
            return;
        }
        photoEffectView.setVisibility(View.GONE);
        this.applyTask.renderListener.saveTask.saveListener.onSaved(null);
    }
}
