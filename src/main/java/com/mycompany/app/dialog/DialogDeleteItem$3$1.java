/*
 * Posted work for a delete click: it tells the listener to delete the item.
 */
package com.mycompany.app.dialog;

class DialogDeleteItem$3$1 implements Runnable
{
    public final DialogDeleteItem$3 clickListener;

    public DialogDeleteItem$3$1(DialogDeleteItem$3 clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        // With no listener, this run does nothing.
        if (clickListener.dialog.listener != null)
        {
            clickListener.dialog.listener.onDelete();
        }
    }
}
