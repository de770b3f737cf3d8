/*
 * Runnable that finishes the activity reached through its parent task, then clears that activity's
 * finishPending flag.
 */
package com.mycompany.app.web;

class FinishActivityTask implements Runnable
{
    public final BackPressFinishTask parentTask;

    public FinishActivityTask(BackPressFinishTask parentTask)
    {
        this.parentTask = parentTask;
    }

    @Override
    public final void run()
    {
        this.parentTask.activity.finish();
        parentTask.activity.finishPending = false;
    }
}
