/*
 * Final step of the delete chain: on success it updates the position and shows a deleted toast; on
 * failure it shows a fail toast. Either way it clears mDeleteRunning.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$40$3$1$1 implements Runnable {
    public final DialogTabMini$40$3$1 owner;

    @Override
    public final void run() {
        // A successful delete with no adapter left shows no toast and makes no position update.
        if (this.owner.owner.owner.deleted) {
            if (this.owner.owner.owner.dialog.getAdapter(this.owner.owner.owner.dialog.mSecondList) != null) {
                DialogTabMini.updatePosition(this.owner.owner.owner.dialog, this.owner.owner.owner.position);
                MainUtil.showToast(this.owner.owner.owner.dialog.context, R.string.deleted);
            }
        } else {
            MainUtil.showToast(this.owner.owner.owner.dialog.context, R.string.fail);
        }
        // This releases the guard in onTabDelete so that the next delete can start.
        this.owner.owner.owner.dialog.mDeleteRunning = false;
    }

    public DialogTabMini$40$3$1$1(DialogTabMini$40$3$1 owner) {
        this.owner = owner;
    }
}
