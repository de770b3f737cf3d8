package com.mycompany.app.image;

/**
 * The archive's name and saved place were read by $9: the book opens.
 */
class ImageViewPageEffect$9$1 implements Runnable {
    public final ImageViewPageEffect$9 owner;

    public ImageViewPageEffect$9$1(ImageViewPageEffect$9 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ImageViewPageEffect effect = this.owner.effect;
        if (effect.mainLayout != null) {
            effect.startLoad();
        }
    }
}
