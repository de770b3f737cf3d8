/*
 * Listener handed to the tab dialog's delete confirmation. onItemBound fills the preview icon and
 * label from the item, adapter and count staged on the dialog, consuming the staged item and
 * adapter; onDelete hands the actual work to a runnable run through runInBackground, whose results
 * come back through the dialog's handler.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabAdapter.WebTabItem;
import com.mycompany.app.web.WebTabBarAdapter;
import com.mycompany.app.web.WebViewActivity;

class DialogTabMain$36 implements DialogDeleteItem.DelItemListener {
    public final DialogTabMain dialog;

    public DialogTabMain$36(DialogTabMain dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemBound(MyRoundImage imageView, AppCompatTextView textView) {
        String title;
        WebTabItem webTabItem = this.dialog.deleteItem;
        WebTabAdapter webTabAdapter = this.dialog.deleteAdapter;
        int type = this.dialog.deleteCount;
        // Item and adapter are cleared before the early returns, so each staged pair is used by at
        // most one bind.
        this.dialog.deleteItem = null;
        this.dialog.deleteAdapter = null;
        if (this.dialog.deleteDialog == null) {
            return;
        }
        if (this.dialog.context == null) {
            return;
        }
        // With a count of one and no staged item, the adapter's first item is used as the preview.
        if (webTabItem == null && type == 1 && webTabAdapter != null) {
            webTabItem = webTabAdapter.getFirstItem();
        }
        // No item to preview: show a generic icon and a count label, e.g. a type of 3 gives "3"
        // followed directly by the items string, with no space added.
        if (webTabItem == null) {
            imageView.setIconRes(-460552, R.drawable.outline_public_black_24);
            StringBuilder append = new StringBuilder().append(type);
            if (type == 1) {
                title = this.dialog.context.getString(R.string.item);
            } else {
                title = this.dialog.context.getString(R.string.items);
            }
            textView.setText(append.append(title).toString());
        } else {
            WebTabItem childItem;
            String itemTitle;
            String src;
            // A group shows its first child's icon type; otherwise the icon depends on the item's
            // URL.
            if (webTabItem.children != null && !webTabItem.children.isEmpty()) {
                childItem = (WebTabItem) webTabItem.children.get(0);
            } else {
                childItem = null;
            }
            itemTitle = WebViewActivity.getTabTitle(this.dialog.context, webTabItem);
            if (childItem != null) {
                imageView.setIconRes(0, WebTabBarAdapter.getIconRes(childItem.iconType, MainApp.iconSize));
            } else if (TextUtils.isEmpty(webTabItem.url)) {
                imageView.setIconText(-460552, R.drawable.outline_public_black_24, itemTitle, null);
            } else if (webTabItem.url.startsWith("file:///")) {
                if ("file:///android_asset/shortcut.html".equals(webTabItem.url)) {
                    imageView.setIconRes(0, R.drawable.outline_home_black_24);
                } else {
                    imageView.setIconRes(0, R.drawable.outline_offline_pin_black_24);
                }
            } else {
                // Web URLs use the cached favicon when a valid bitmap is cached, else a text icon
                // built from the title.
                src = MainUtil.getIconKey(webTabItem.url);
                Bitmap bmp = MainUtil.getCachedIcon(src);
                if (MainUtil.isValidBitmap(bmp)) {
                    imageView.setIconSmall(true);
                    imageView.setImageBitmap(bmp);
                } else {
                    imageView.setIconText(-460552, R.drawable.outline_public_black_24, itemTitle, null);
                }
            }
            textView.setText(itemTitle);
        }
    }

    @Override
    public final void onDelete() {
        if (this.dialog.deleteDialog == null) {
            return;
        }
        // The delete runs through runInBackground; nothing happens if the delete dialog is already
        // gone.
        this.dialog.runInBackground(new DialogTabMain$36$1(this));
    }
}
