/*
 * Forwards each selected entry code unchanged to the dialog's listener through onVolumeChanged;
 * once dismiss() has cleared the listener, taps do nothing.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainSelectAdapter;

class DialogSetUrl$3 implements MainSelectAdapter.MainSelectListener {
    public final DialogSetUrl dialog;

    public DialogSetUrl$3(DialogSetUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(int code) {
        DialogSeekAudio.DialogSeekListener listener = dialog.mListener;
        if (listener != null) {
            listener.onVolumeChanged(code);
        }
    }
}
