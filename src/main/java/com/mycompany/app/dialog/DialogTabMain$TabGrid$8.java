/*
 * Passes a size change of the tab grid's image view to the dialog, which then recomputes the grid
 * layout through updateGridSize.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class DialogTabMain$TabGrid$8 implements ImageSizeListener
{
    public final DialogTabMain.TabGrid tabGrid;

    public DialogTabMain$TabGrid$8(DialogTabMain.TabGrid tabGrid)
    {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void onSizeChanged(View view, int width, int height)
    {
        this.tabGrid.owner.updateGridSize();
    }
}
