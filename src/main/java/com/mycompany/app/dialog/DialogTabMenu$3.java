/*
 * Forwards a menu pick to the dialog's seekListener as onVolumeChanged, passing the value the
 * adapter reports; nothing happens when no listener was given.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainSelectAdapter;

class DialogTabMenu$3 implements MainSelectAdapter.MainSelectListener
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$3(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void onItemSelected(int i)
    {
        DialogSeekAudio.DialogSeekListener dialogSeekListener = this.dialog.seekListener;
        if (dialogSeekListener != null) {
            dialogSeekListener.onVolumeChanged(i);
        }
    }
}
