/*
 * Runnable that shows the album dialog's path popup if one is still held.
 */
package com.mycompany.app.dialog;

class DialogCreateAlbum$28 implements Runnable
{
    public final DialogCreateAlbum dialog;

    public DialogCreateAlbum$28(final DialogCreateAlbum dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void run()
    {
        // The dismiss listener can null pathMenu before this runs, so a cleared menu is not shown.
        if (this.dialog.pathMenu == null) {
            return;
        }
        this.dialog.pathMenu.show();
    }
}
