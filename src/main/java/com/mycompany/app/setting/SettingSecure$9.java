/*
 * Handles the lock-type popup menu of the secure settings screen. A tapped row's index selects a
 * value from MainConst.lockTypeValues. Types 0 and 4 are saved directly to PrefSecret and the
 * related list rows are refreshed. Any other type opens its setup screen for a result. Dismissing
 * the menu clears the owner's popup fields.
 */
package com.mycompany.app.setting;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class SettingSecure$9 implements MyPopupMenu.MyPopupListener
{
    public final SettingSecure owner;
    public final int length;

    public SettingSecure$9(SettingSecure owner, int length)
    {
        this.owner = owner;
        this.length = length;
    }

    @Override
    public final void onDismiss()
    {
        // The null check makes a second dismiss a no-op, because the first one sets popupMenu to
        // null.
        if (owner.popupMenu != null)
        {
            owner.popupAnchor = null;
            owner.popupMenu.dismiss();
            owner.popupMenu = null;
        }
    }

    @Override
    public final boolean onItemClick(View view, int which)
    {
        // The modulo wraps the row index into the table, e.g. length 4 and which 6 give index 2.
        int value = MainConst.lockTypeValues[which % length];
        Intent intent;

        // Types 0 and 4 are applied directly, the others open their setup screen
        if (value == 4 || value == 0)
        {
            if (PrefSecret.lockType != value)
            {
                // Type 4 is applied only when a lock is available; otherwise the tap is consumed
                // and nothing changes.
                if (value == 4 && !MainUtil.isLockAvailable(owner.context, true))
                {
                    return true;
                }
                PrefSecret.lockType = value;
                PrefSecret.lockValue = "";
                PrefSecret.save(owner.context);
                // Rows 7 and 8 are rebuilt with lockNone passed as flags, so they follow whether
                // type 0 is now chosen.
                if (owner.listAdapter != null)
                {
                    boolean lockNone = PrefSecret.lockType == 0;
                    owner.listAdapter.setSummaryRes
                            (6, MainConst.lockTypeTitles[value]);
                    owner.listAdapter.replaceItem(new SettingListAdapter.SettingItem
                            (7, R.string.only_secret,
                                    0, PrefSecret.onlySecret, lockNone, lockNone, 0));
                    owner.listAdapter.replaceItem(new SettingListAdapter.SettingItem
                            (owner.getString(R.string.lock_reset_target),
                                    8, 2, owner.getResetTargetSummary(), lockNone,
                                    SettingSecure.getResetTargetDetail(owner.context)));
                }
            }
            return true;
        }
        // The result comes back to the owner under request code 3.
        intent = MainUtil.getLockIntent(owner.context, value);
        intent.putExtra("EXTRA_TYPE", 1);
        owner.startForResult(intent, 3);
        return true;
    }
}
