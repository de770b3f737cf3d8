/*
 * Handles a tap on the dialog's apply button. When the main container still exists, it shows
 * progress on the dialog layout and makes the button unclickable so repeated taps cannot queue a
 * second apply. It then posts an ApplyRunnable through DialogTabMain.postTask.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class ApplyClickListener implements View.OnClickListener {
    public final BotDialogListener owner;
    public final MyDialogLinear linear;
    public final MyLineText text;

    public ApplyClickListener(BotDialogListener owner, MyDialogLinear linear, MyLineText text) {
        this.owner = owner;
        this.linear = linear;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        if (owner.main.container == null) {
            return;
        }
        linear.showProgress(0, 0, true, false);
        text.setClickable(false);
        final ApplyRunnable applyRunnable = new ApplyRunnable(this);
        owner.main.postTask(applyRunnable);
    }
}
