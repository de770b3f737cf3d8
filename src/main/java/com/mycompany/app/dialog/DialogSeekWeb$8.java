/*
 * Second click handler with the same toggle logic: it inverts switchChecked, shows the result on
 * the switch view and passes it to applySwitch.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSeekWeb$8 implements View.OnClickListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$8(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogSeekWeb dialog = this.dialog;
        // Returns early until the switch view has been created.
        if (dialog.switchView == null) {
            return;
        }
        dialog.switchChecked = !dialog.switchChecked;
        dialog.switchView.setChecked(dialog.switchChecked, true);
        dialog.applySwitch(dialog.switchChecked);
    }
}
