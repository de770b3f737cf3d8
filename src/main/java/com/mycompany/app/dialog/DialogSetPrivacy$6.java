/*
 * Listener passed to setBotView. When the bottom view has been created, it calls show only if
 * showing is still true, so a dialog closed during creation is not shown.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogSetPrivacy$6 implements MyDialogBottom.BotViewListener {
    public final DialogSetPrivacy owner;

                    public DialogSetPrivacy$6(DialogSetPrivacy dialog) {
                        owner = dialog;
                    }

                    @Override
                    public void onViewCreated(View view) {
                        if (owner.showing) {
                            owner.show();
                        }
                    }
                }
