/*
 * Second stage of page building, posted on the web view by TransPrepareRunnable. It takes the
 * prepared HTML once, loads it under baseUrl, shows the web view and posts a follow-up task. It
 * then syncs text-to-speech settings. Before use, it clamps the shared PrefTts.speechRate to the
 * range 0.5 to 3.0 and PrefTts.speechPitch to the range 0.5 to 2.0, in place.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.web.WebNestView;

class TransLoadRunnable implements Runnable {
    public final TransPrepareRunnable owner;

    public TransLoadRunnable(TransPrepareRunnable transPrepareRunnable) {
        this.owner = transPrepareRunnable;
    }

    @Override
    public final void run() {
        WebNestView webNestView;
        DialogViewTrans dialogViewTrans = this.owner.trans;
        String html = dialogViewTrans.transHtml;
        // Cleared before use, so a second run of this task finds no HTML and does nothing.
        dialogViewTrans.transHtml = null;
        if (!TextUtils.isEmpty(html) && (webNestView = dialogViewTrans.webView) != null) {
            MainUtil.loadHtml(webNestView, dialogViewTrans.baseUrl, html);
            dialogViewTrans.webView.setVisibility(View.VISIBLE);
            dialogViewTrans.postOnUi(new DialogViewTrans$12$1$1(this));
            // The result of isTtsReady picks the branch below: true applies the clamped values
            // directly, and false sends only the values that changed.
            boolean isNew = dialogViewTrans.isTtsReady();
            if (dialogViewTrans.tts != null) {
                // Example: a stored rate of 4.0 becomes 3.0 and a rate of 0.2 becomes 0.5, and the
                // clamped value is kept in PrefTts itself.
                if (PrefTts.speechRate < 0.5f) {
                    PrefTts.speechRate = 0.5f;
                } else if (PrefTts.speechRate > 3.0f) {
                    PrefTts.speechRate = 3.0f;
                }
                if (PrefTts.speechPitch < 0.5f) {
                    PrefTts.speechPitch = 0.5f;
                } else if (PrefTts.speechPitch > 2.0f) {
                    PrefTts.speechPitch = 2.0f;
                }
                // Engine errors are swallowed; cached values that were set before a failing call
                // stay updated.
                try {
                    if (isNew) {
                        dialogViewTrans.speechRate = PrefTts.speechRate;
                        dialogViewTrans.speechPitch = PrefTts.speechPitch;
                        // On this branch, a rate or pitch equal to 1.0 is cached but not sent to
                        // the engine.
                        if (Float.compare(dialogViewTrans.speechRate, 1.0f) != 0) {
                            dialogViewTrans.tts.setSpeechRate(PrefTts.speechRate);
                        }
                        if (Float.compare(dialogViewTrans.speechPitch, 1.0f) != 0) {
                            dialogViewTrans.tts.setPitch(PrefTts.speechPitch);
                            return;
                        }
                        return;
                    }
                    // Example: a cached rate of 1.0 and a preference of 1.5 sends 1.5 and caches
                    // it, while equal values send nothing.
                    if (Float.compare(PrefTts.speechRate, dialogViewTrans.speechRate) != 0) {
                        dialogViewTrans.speechRate = PrefTts.speechRate;
                        dialogViewTrans.tts.setSpeechRate(dialogViewTrans.speechRate);
                    }
                    if (Float.compare(PrefTts.speechPitch, dialogViewTrans.speechPitch) != 0) {
                        dialogViewTrans.speechPitch = PrefTts.speechPitch;
                        dialogViewTrans.tts.setPitch(dialogViewTrans.speechPitch);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
