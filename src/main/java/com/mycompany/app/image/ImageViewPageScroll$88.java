/*
 * Handles a pick from a popup menu. It stores the chosen item id in PrefAlbum.mOcrBack and saves
 * it under the key "mOcrBack". If a detector already exists, it also has the detector reload its
 * preferences.
 */
package com.mycompany.app.image;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class ImageViewPageScroll$88 implements PopupMenu.OnMenuItemClickListener
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$88( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public boolean onMenuItemClick( final MenuItem menuItem ) {
        final int itemId = menuItem.getItemId();
        // Picking the item that is already selected returns early, so no preference is written and
        // the detector is not refreshed.
        if ( PrefAlbum.mOcrBack == itemId ) {
            return true;
        }
        PrefAlbum.mOcrBack = itemId;
        PrefSet.setInt( this.scroll.mContext, 0, PrefAlbum.mOcrBack, "mOcrBack" );
        if ( this.scroll.mOcrDetector != null ) {
            this.scroll.mOcrDetector.applyPref();
        }
        return true;
    }
}
