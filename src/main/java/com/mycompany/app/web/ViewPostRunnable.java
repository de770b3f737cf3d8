/*
 * Calls the activity's setupView with false, reaching the activity through the parent
 * InitRunnable.
 */
package com.mycompany.app.web;

class ViewPostRunnable implements Runnable
{
    private final InitRunnable parent;

    ViewPostRunnable(InitRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        this.parent.activity.setupView(false);
    }
}
