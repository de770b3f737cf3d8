package com.mycompany.app.image;

/**
 * The saved place of the PDF read by $8 is applied (its page state), then the book opens.
 */
class ImageViewPageEffect$8$1 implements Runnable {
    public final ImageViewPageEffect$8 owner;

    public ImageViewPageEffect$8$1(ImageViewPageEffect$8 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ImageViewPageEffect effect = this.owner.effect;
        if (effect.mainLayout != null) {
            effect.subIndex = effect.itemPage;
            effect.startLoad();
        }
    }
}
