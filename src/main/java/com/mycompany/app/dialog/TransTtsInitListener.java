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
        // -1 and 0 are TextToSpeech.ERROR and SUCCESS. Any other status is ignored.
        if (status == -1) {
            dialogViewTrans.disableTts();
        } else if (status == 0) {
            dialogViewTrans.ttsEnabled = true;
        }
    }
}
