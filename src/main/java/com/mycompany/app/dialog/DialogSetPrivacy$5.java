/*
 * Handles taps on the action row. It ignores the tap when the view is missing or an action has
 * already started. Otherwise it posts $5$1 to the handler, so the work runs as a later message
 * rather than inside the click callback.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSetPrivacy$5 implements View.OnClickListener {
    public final DialogSetPrivacy owner;

            public DialogSetPrivacy$5(DialogSetPrivacy dialog) {
                owner = dialog;
            }

            @Override
            public void onClick(View v) {
                if (owner.actionText == null) {
                    return;
                }

                // isActionRunning is set before posting, so any later tap is ignored once the
                // first one has been accepted.
                if (owner.isActionRunning) {
                    return;
                }
                owner.isActionRunning = true;

                if (owner.handler == null) {
                    return;
                }

                owner.handler.post(new DialogSetPrivacy$5$1(this));
            }
        }
