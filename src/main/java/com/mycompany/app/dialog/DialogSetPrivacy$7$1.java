/*
 * Second step of the cookie chain: it clears web storage, then posts $7$1$1 so that the flush and
 * $8 run as a separate, later handler message. A null context or handler stops the chain here.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogSetPrivacy$7$1 implements Runnable {
    public final com.mycompany.app.dialog.DialogSetPrivacy$7 owner;

                    public DialogSetPrivacy$7$1(com.mycompany.app.dialog.DialogSetPrivacy$7 parent) {
                        owner = parent;
                    }

                    @Override
                    public void run() {
                        if (owner.owner.context == null) {
                            return;
                        }
                        MainUtil.clearWebStorage(owner.owner.context);

                        if (owner.owner.handler == null) {
                            return;
                        }
                        owner.owner.handler.post(new DialogSetPrivacy$7$1$1(this));
                    }
                }
