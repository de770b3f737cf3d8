/*
 * Receives dark-dialog callbacks and defers the work to runnables posted on the activity's
 * mainView: a change stores the value in darkPending and posts DarkChangedRunnable, while apply
 * closes the dialog first and posts DarkAppliedRunnable.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDark;

class DarkSetListener implements DialogSetDark.SetDarkListener
{
    /**
     * Package-visible so the posted runnables can reach the activity.
     */
    final WebViewActivity activity;

    DarkSetListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDarkChanged(boolean dark)
    {
        this.activity.darkPending = dark;
        if(this.activity.mainView == null)
        {
            return;
        }
        this.activity.mainView.post(new DarkChangedRunnable(this));
    }

    @Override
    public void onDarkApplied()
    {
        this.activity.closeDarkDialog();
        if(this.activity.mainView == null)
        {
            return;
        }
        this.activity.mainView.post(new DarkAppliedRunnable(this));
    }
}
