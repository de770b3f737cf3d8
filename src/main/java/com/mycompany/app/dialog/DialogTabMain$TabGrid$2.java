/*
 * Click handler that opens the lock screen built by MainUtil.getLockIntent for the configured
 * PrefSecret lock type. It acts only when a web activity exists, the lock type is nonzero and
 * locking is enabled, and it starts the intent for a result with EXTRA_TYPE 2 and request code 3.
 */
package com.mycompany.app.dialog;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;

class DialogTabMain$TabGrid$2 implements View.OnClickListener {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$2(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void onClick(View view) {
        DialogTabMain main = grid.owner;
        if (main.webActivity == null) {
            return;
        }
        int secretType = PrefSecret.lockType;
        if (secretType != 0 && PrefSecret.lockEnabled) {
            Intent intent = MainUtil.getLockIntent(main.context, secretType);
            intent.putExtra("EXTRA_TYPE", 2);
            main.webActivity.startForResult(intent, 3);
        }
    }
}
