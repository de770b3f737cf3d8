package com.mycompany.app.image;

/**
 * Posted by the setup ($2) once its views are in place: the first load starts on the next pass
 * of the UI thread ($7$1), after the frame was laid out with the curl view.
 */
class ImageViewPageEffect$7 implements Runnable {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$7(ImageViewPageEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void run() {
        if (this.effect.mainLayout != null) {
            this.effect.mainLayout.post(new ImageViewPageEffect$7$1(this));
        }
    }
}
