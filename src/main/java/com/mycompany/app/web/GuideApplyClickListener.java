/*
 * Confirm button of the dark-mode guide: if the check is set it turns the guide off, then always
 * closes the guide dialog through the activity.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.view.MyButtonCheck;

class GuideApplyClickListener implements View.OnClickListener
{
    private final GuideDialogListener parent;
    private final MyButtonCheck check;

    GuideApplyClickListener(GuideDialogListener parent, MyButtonCheck check)
    {
        this.parent = parent;
        this.check = check;
    }

    @Override
    public void onClick(View view)
    {
        // "don't show again" checked: turn the guide off and save it
        if(check.checked)
        {
            // Setting the static field as well as the stored value stops PrefUpdateRunnable, which
            // reads mGuideDark, from showing the guide again in this session.
            PrefZtri.mGuideDark = false;
            PrefSet.setBoolean(17, parent.activity.appContext, "mGuideDark", false);
        }
        parent.activity.closeGuideDialog();
    }
}
