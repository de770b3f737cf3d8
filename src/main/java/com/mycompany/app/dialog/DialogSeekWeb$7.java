/*
 * Click handler that inverts the dialog's switch state, shows it on the switch view and applies it
 * through applySwitch; it does nothing until the switch view exists.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSeekWeb$7 implements View.OnClickListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$7(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogSeekWeb dialog = this.dialog;
        if (dialog.switchView == null) {
            return;
        }
        // The field is flipped first, so the view and applySwitch both see the new value.
        dialog.switchChecked = !dialog.switchChecked;
        dialog.switchView.setChecked(dialog.switchChecked, true);
        dialog.applySwitch(dialog.switchChecked);
    }
}
