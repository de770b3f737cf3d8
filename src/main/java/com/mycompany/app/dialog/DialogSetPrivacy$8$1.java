/*
 * Runs on the handler after $8 has finished deleting. If isSyncChanged is set, meaning tabs of the
 * active mode were deleted, it clears isDeletePending and calls deletedListener.onDeleted when a
 * listener is present. It then shows the deleted toast only when some flag was selected, and it
 * always dismisses the dialog when context is non-null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogSetPrivacy$8$1 implements Runnable {
    public final com.mycompany.app.dialog.DialogSetPrivacy$8 owner;

                        public DialogSetPrivacy$8$1(com.mycompany.app.dialog.DialogSetPrivacy$8 parent) {
                            owner = parent;
                        }

                        @Override
                        public void run() {
                            if (owner.owner.context == null) {
                                return;
                            }
                            if (owner.owner.isSyncChanged) {
                                owner.owner.isDeletePending = false;
                                if (owner.owner.deletedListener != null) {
                                    owner.owner.deletedListener.onDeleted();
                                }
                            }

                            // Flags equal to 0 means no row was selected, so nothing was deleted
                            // and no toast is shown.
                            if (owner.owner.flags != 0) {
                                MainUtil.showToast(owner.owner.context, R.string.deleted);
                            }
                            owner.owner.dismiss();
                        }
                    }
