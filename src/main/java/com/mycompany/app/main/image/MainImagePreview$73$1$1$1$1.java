/*
 * Runnable that reaches the preview through four parent links and passes it to the static OCR
 * start routine.
 */
package com.mycompany.app.main.image;

class MainImagePreview$73$1$1$1$1
implements Runnable
{
    public final MainImagePreview$73$1$1$1 parent;

    public MainImagePreview$73$1$1$1$1(MainImagePreview$73$1$1$1 task) {
        parent = task;
    }

    @Override
    public final void run() {
        MainImagePreview.startOcr(parent.parent.parent.parent.preview);
    }
}
