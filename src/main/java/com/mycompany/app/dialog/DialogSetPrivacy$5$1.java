/*
 * Carries out the action for the dialog's mode. In apply mode it saves owner.flags as
 * PrefWeb.clearFlags under "mExitDelete2" and dismisses the dialog. Otherwise it greys out the
 * action row, shows loading and saves the flags as mDataDelete2. It then deletes history at once
 * if FLAG_HISTORY is set and starts the deletion chain. With FLAG_COOKIE set, it posts $7, which
 * clears cookies and storage before running $8. Without it, $8 runs directly through runTask.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;

class DialogSetPrivacy$5$1 implements Runnable {
    public final com.mycompany.app.dialog.DialogSetPrivacy$5 owner;

        public DialogSetPrivacy$5$1(com.mycompany.app.dialog.DialogSetPrivacy$5 parent) {
            owner = parent;
        }

        @Override
        public void run() {
            if (owner.owner.context == null) {
                return;
            }
            if (owner.owner.isApplyMode) {
                // The preference is written only when the value differs from the one already held.
                if (PrefWeb.clearFlags != owner.owner.flags) {
                    PrefWeb.clearFlags = owner.owner.flags;
                    PrefSet.setInt(owner.owner.context, 14, owner.owner.flags, "mExitDelete2");
                }
                owner.owner.dismiss();
                return;
            }

            if (owner.owner.actionText == null) {
                return;
            }
            // The grey text and the disabled row show that work is in progress and block further
            // taps until the dialog is dismissed.
            owner.owner.actionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
            owner.owner.actionText.setEnabled(false);
            owner.owner.linearLayout.showLoading(0, 0, true, false);

            if (PrefWeb.mDataDelete2 != owner.owner.flags) {
                PrefWeb.mDataDelete2 = owner.owner.flags;
                PrefSet.setInt(owner.owner.context, 14, owner.owner.flags, "mDataDelete2");
            }
            if (owner.owner.context == null) {
                return;
            }

            if ((owner.owner.flags & DialogSetPrivacy.FLAG_HISTORY) == DialogSetPrivacy.FLAG_HISTORY) {
                MainUtil.deleteHistory(owner.owner.context);
            }

            // Without the cookie bit, the cookie and storage steps ($7, $7$1, $7$1$1) are skipped
            // entirely.
            if ((owner.owner.flags & DialogSetPrivacy.FLAG_COOKIE) != DialogSetPrivacy.FLAG_COOKIE) {
                owner.owner.runTask(new DialogSetPrivacy$8(owner.owner));
            } else {
                if (owner.owner.handler == null) {
                    return;
                }
                owner.owner.handler.post(new DialogSetPrivacy$7(owner.owner));
            }
        }
    }
