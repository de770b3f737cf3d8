/*
 * Delayed start posted by TransSpeechListener.onStart. It calls startSpeech only if speechWait is
 * still null when the task runs, because it may have been set during the 100 ms delay.
 */
package com.mycompany.app.dialog;

class TransSpeechStartRunnable implements Runnable {
    public final TransSpeechListener owner;

    public TransSpeechStartRunnable(TransSpeechListener transSpeechListener) {
        this.owner = transSpeechListener;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.owner.trans;
        if (dialogViewTrans.speechWait == null) {
            dialogViewTrans.startSpeech();
        }
    }
}
