package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class DialogSetFilter$9 implements DialogConfirm.DialogConfListener {
    public final DialogSetFilter dialog;

    @Override // com.mycompany.app.dialog.DialogConfirm.DialogConfListener
    public void onConfirm(boolean checked) {
        // Only a ticked check box clears the guide flag and saves it, so the guide stops appearing.
        // The dialog closes either way.
        if (checked) {
            PrefRead.licenseGuide = false;
            PrefSet.setBoolean(8, this.dialog.context, "mGuideLicense", false);
        }
        this.dialog.dismissConfirm();
    }

    public DialogSetFilter$9(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
