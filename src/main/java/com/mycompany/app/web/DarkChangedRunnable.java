/*
 * Posted by DarkSetListener after a dark-mode change: takes and clears the activity's darkPending
 * flag, notifies a theme change only if it was true, then queues PrefUpdateRunnable on mainView.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class DarkChangedRunnable implements Runnable
{
    private final DarkSetListener parent;

    DarkChangedRunnable(DarkSetListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        final boolean dark = this.parent.activity.darkPending;
        this.parent.activity.darkPending = false;
        if(dark)
        {
            MainUtil.notifyThemeChanged();
        }
        if(this.parent.activity.mainView != null)
        {
            this.parent.activity.mainView.post(new PrefUpdateRunnable(this.parent.activity));
        }
    }
}
