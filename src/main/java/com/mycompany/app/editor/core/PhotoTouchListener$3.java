/*
 * Posted after a touch ends, so the object listener hears that the holder is no longer touched
 * only after the current event is finished.
 */
package com.mycompany.app.editor.core;

class PhotoTouchListener$3 implements Runnable
{
    public final PhotoTouchListener touchListener;

    public PhotoTouchListener$3(PhotoTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public final void run() {
        PhotoTouchListener.PhotoObjectListener objectListener = touchListener.objectListener;
        // Checked again because the runnable runs later than the event that posted it.
        if (objectListener != null) {
            objectListener.onObjectTouch(touchListener.holder, false);
        }
    }
}
