/*
 * Runnable that shows the preview's stored popup menu whenever it runs; if the menu field is null,
 * the run does nothing.
 */
package com.mycompany.app.main.image;

import android.widget.PopupMenu;

class MainImagePreview$72
implements Runnable
{
    public final MainImagePreview preview;

    public MainImagePreview$72(MainImagePreview mainImagePreview) {
        preview = mainImagePreview;
    }

    @Override
    public final void run() {
        PopupMenu menu = preview.popupMenu;
        if (menu != null) {
            menu.show();
        }
    }
}
