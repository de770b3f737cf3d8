/*
 * Passes the text-to-speech engine's init result to the dialog: ERROR disables speech through
 * disableTts, and SUCCESS sets ttsEnabled.
 */
package com.mycompany.app.dialog;

import android.speech.tts.TextToSpeech;

class TransTtsInitListener implements TextToSpeech.OnInitListener {
    public final DialogViewTrans trans;

    public TransTtsInitListener(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onInit(int status) {
        DialogViewTrans dialogViewTrans = this.trans;
        // Any other status is ignored.
        if (status == TextToSpeech.ERROR) {
            dialogViewTrans.disableTts();
        } else if (status == TextToSpeech.SUCCESS) {
            // This listener only ever sets ttsEnabled to true and never clears it.
            dialogViewTrans.ttsEnabled = true;
        }
    }
}
