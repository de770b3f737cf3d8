package com.mycompany.app.dialog;

/**
 * Posted by TransLoadRunnable once the text page is loading: the translator starts in it.
 */
class DialogViewTrans$12$1$1 implements Runnable {
    public final TransLoadRunnable owner;

    public DialogViewTrans$12$1$1(TransLoadRunnable transLoadRunnable) {
        this.owner = transLoadRunnable;
    }

    @Override
    public final void run() {
        this.owner.owner.trans.startTrans();
    }
}
