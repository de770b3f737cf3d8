/*
 * Opens the privacy settings screen from the dialog's settings button. It passes EXTRA_POPUP true
 * and starts the screen through mainActivity.startForResult with request code 36. A tap does
 * nothing while mainActivity is null.
 */
package com.mycompany.app.dialog;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.setting.SettingPrivacy;

class DialogSetPrivacy$4 implements View.OnClickListener {
    public final DialogSetPrivacy owner;

                public DialogSetPrivacy$4(DialogSetPrivacy dialog) {
                    owner = dialog;
                }

                @Override
                public void onClick(View v) {
                    if (owner.mainActivity == null) {
                        return;
                    }
                    Intent intent = new Intent(owner.context, SettingPrivacy.class);
                    intent.putExtra("EXTRA_POPUP", true);
                    owner.mainActivity.startForResult(intent, 36);
                }
            }
