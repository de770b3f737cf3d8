/*
 * Opens the held URL through openLink on the parent ReadDialogListener's activity, passing null
 * for the first and last arguments and true for the flag.
 */
package com.mycompany.app.web;

class ReadLinkRunnable implements Runnable
{
    private final ReadDialogListener parent;
    private final String url;

    ReadLinkRunnable(ReadDialogListener parent, String url)
    {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run()
    {
        this.parent.activity.openLink(null, this.url, true, null);
    }
}
