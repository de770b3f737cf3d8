/*
 * Receives the favicon result that MainListLoader loads for the link icon. A valid bitmap is shown
 * in the small icon style, while an invalid bitmap or a failed load both fall back to the
 * placeholder drawable with the link's icon text.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogUrlLink$20 implements MainListLoader.ListLoadListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$20(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
        // The icon view may be null by the time the load finishes, so it is checked before any
        // update.
        if (this.dialog.iconView != null) {
            if (MainUtil.isValidBitmap(bitmap)) {
                this.dialog.iconView.setIconSmall(true);
                this.dialog.iconView.setImageBitmap(bitmap);
            } else {
                this.dialog.iconView.setIconText(-460552, R.drawable.outline_public_black_24, this.dialog.linkIconText, null);
            }
        }
    }

    @Override
    public void onLoadFailed(MainItem.ChildItem item, View view) {
        if (this.dialog.iconView != null) {
            this.dialog.iconView.setIconText(-460552, R.drawable.outline_public_black_24, this.dialog.linkIconText, null);
        }
    }
}
