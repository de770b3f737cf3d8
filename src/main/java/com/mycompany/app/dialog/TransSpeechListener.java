/*
 * Engine callbacks for the dialog's speech. onStart reports or stops speech depending on
 * speechState, or restarts it after a delay. onDone moves to the next entry of speechItems, or
 * reports the end after the last one, and onError reports the end. onRangeStart shifts the spoken
 * range by rangeBase and highlights it unless rangeLocked is set.
 */
package com.mycompany.app.dialog;

import android.speech.tts.UtteranceProgressListener;

class TransSpeechListener extends UtteranceProgressListener {
    public final DialogViewTrans trans;

    public TransSpeechListener(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onStart(String utteranceId) {
        DialogViewTrans dialogViewTrans = this.trans;
        if (dialogViewTrans.speechState == 1) {
            dialogViewTrans.setSpeechState(1, false);
        } else if (dialogViewTrans.speechState == 2) {
            dialogViewTrans.stopSpeech(true);
        } else if (dialogViewTrans.speechWait == null && dialogViewTrans.handler != null) {
            dialogViewTrans.handler.postDelayed(new TransSpeechStartRunnable(this), 100L);
        }
    }

    @Override
    public final void onDone(String utteranceId) {
        DialogViewTrans dialogViewTrans = this.trans;
        // Example: with 3 entries, finishing index 0 or 1 moves on, and finishing index 2 ends
        // speech.
        if (dialogViewTrans.speechItems != null && dialogViewTrans.speechIndex < dialogViewTrans.speechItems.size() - 1) {
            dialogViewTrans.speakNext(false);
        } else {
            dialogViewTrans.setSpeechState(0, false);
        }
    }

    @Override
    public final void onError(String utteranceId) {
        this.trans.setSpeechState(0, false);
    }

    @Override
    public final void onRangeStart(String utteranceId, int start, int end, int frame) {
        DialogViewTrans dialogViewTrans = this.trans;
        // Example: rangeBase 40 and a range of 5 to 9 highlight positions 45 to 49 for the current
        // entry.
        dialogViewTrans.highlightStart = dialogViewTrans.rangeBase + start;
        dialogViewTrans.highlightEnd = dialogViewTrans.rangeBase + end;
        dialogViewTrans.lastRangeStart = start;
        // A locked range is still recorded, only not drawn.
        if (dialogViewTrans.rangeLocked) {
            return;
        }
        dialogViewTrans.highlightRange(dialogViewTrans.highlightStart, dialogViewTrans.highlightEnd, dialogViewTrans.speechIndex, false);
    }
}
