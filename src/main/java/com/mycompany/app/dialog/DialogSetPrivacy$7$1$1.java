/*
 * Final step of the cookie chain: it flushes cookies, then runs $8 through runTask to delete the
 * other selected data. With a null context it does neither, so the dialog is not dismissed by this
 * chain.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogSetPrivacy$7$1$1 implements Runnable {
    public final com.mycompany.app.dialog.DialogSetPrivacy$7$1 owner;

                        public DialogSetPrivacy$7$1$1(com.mycompany.app.dialog.DialogSetPrivacy$7$1 parent) {
                            owner = parent;
                        }

                        @Override
                        public void run() {
                            if (owner.owner.owner.context == null) {
                                return;
                            }
                            MainUtil.flushCookies(owner.owner.owner.context);
                            owner.owner.owner.runTask(new DialogSetPrivacy$8(owner.owner.owner));
                        }
                    }
