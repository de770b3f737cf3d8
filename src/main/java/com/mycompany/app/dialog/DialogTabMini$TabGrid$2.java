/*
 * Click listener that opens the lock screen when a lock type is set and locking is enabled. The
 * lock screen is started for a result with request code 3 and EXTRA_TYPE 2. Nothing happens
 * without an activity, or when the lock type is 0 or locking is off.
 */
package com.mycompany.app.dialog;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;

class DialogTabMini$TabGrid$2 implements View.OnClickListener {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$2(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void onClick(View v) {
        if (this.tabGrid.dialog.activity == null) {
            return;
        }
        int type = PrefSecret.lockType;
        if (type != 0 && PrefSecret.lockEnabled) {
            Intent intent = MainUtil.getLockIntent(this.tabGrid.dialog.context, type);
            intent.putExtra("EXTRA_TYPE", 2);
            this.tabGrid.dialog.activity.startForResult(intent, 3);
        }
    }
}
