/*
 * Handles the apply button of the guide dialog: a checked confirm box clears mGuideSub both in
 * memory and in saved preferences, and then the dialog is closed.
 */
package com.mycompany.app.video;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSub;
import com.mycompany.app.view.MyButtonCheck;

class VideoActivity$52$3 implements View.OnClickListener {
    public final VideoActivity$52 parent;
    public final MyButtonCheck check;

    public VideoActivity$52$3(VideoActivity$52 videoActivity52, MyButtonCheck myButtonCheck) { parent = videoActivity52; check = myButtonCheck; }
    @Override
    public final void onClick(View view) {
        if (check.checked) {
            PrefSub.mGuideSub = false;
            PrefSet.setBoolean(10, parent.activity.context, "mGuideSub", false);
        }
        // The dialog is dismissed whether or not the box was checked.
        parent.activity.dismissGuideDialog();
    }
}
