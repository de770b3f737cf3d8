/*
 * First step of the cookie chain, posted from $5$1 when FLAG_COOKIE is set. It clears cookies,
 * then posts $7$1. Each step is its own handler message, and each one posts the next, so the steps
 * run in order.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogSetPrivacy$7 implements Runnable {
    public final DialogSetPrivacy owner;

                    public DialogSetPrivacy$7(DialogSetPrivacy dialog) {
                        owner = dialog;
                    }

                    @Override
                    public void run() {
                        if (owner.context == null) {
                            return;
                        }
                        MainUtil.clearCookies();

                        if (owner.handler == null) {
                            return;
                        }
                        owner.handler.post(new DialogSetPrivacy$7$1(this));
                    }
                }
