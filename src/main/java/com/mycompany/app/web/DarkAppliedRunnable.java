/*
 * Posted by DarkSetListener after the dark dialog applies its settings; calls the activity's
 * updateDark.
 */
package com.mycompany.app.web;

class DarkAppliedRunnable implements Runnable
{
    private final DarkSetListener parent;

    DarkAppliedRunnable(DarkSetListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        this.parent.activity.updateDark();
    }
}
