/*
 * Listener for the tab delete-confirmation dialog. onDelete queues DialogTabMain$30$1 through
 * executeTask, but only while deleteDialog is set. onBind fills the dialog's icon and label from
 * the item, adapter and count stored on DialogTabMain, and clears the item and adapter fields so
 * each stored value is used only once.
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
import com.mycompany.app.web.WebTabBarAdapter;
import com.mycompany.app.web.WebViewActivity;

class DialogTabMain$30 implements DialogDeleteItem.DelItemListener {
    public final DialogTabMain dialog;

    public DialogTabMain$30(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDelete() {
        if (this.dialog.deleteDialog != null) {
            this.dialog.executeTask(new DialogTabMain$30$1(this));
        }
    }

    @Override
    public final void onBind(MyRoundImage myRoundImage, AppCompatTextView appCompatTextView) {
        WebTabAdapter.WebTabItem webTabItem = this.dialog.deleteItem;
        WebTabAdapter webTabAdapter = this.dialog.deleteAdapter;
        int i = this.dialog.deleteCount;
        this.dialog.deleteItem = null;
        this.dialog.deleteAdapter = null;
        if (this.dialog.deleteDialog != null) {
            if (this.dialog.context != null) {
                // With no stored item and a count of one, the adapter's single checked item is
                // shown instead, so one selected tab displays its own title and icon.
                if (webTabItem == null && i == 1 && webTabAdapter != null) {
                    webTabItem = webTabAdapter.getCheckedItem();
                }
                // Still no item: a generic globe icon and a count label are shown; for example, a
                // count of 3 gives "3" followed by the items string, and a count of 1 gives "1"
                // followed by the item string.
                if (webTabItem == null) {
                    myRoundImage.setIconRes(-460552, R.drawable.outline_public_black_24);
                    appCompatTextView.setText(i + this.dialog.context.getString(i == 1 ? R.string.item : R.string.items));
                    return;
                }
                WebTabAdapter.WebTabItem webTabItem2;
                // A nonempty groupList marks the item as a group, and the groupColor of its first
                // child selects the group icon.
                if (webTabItem.groupList != null && !webTabItem.groupList.isEmpty()) {
                    webTabItem2 = (WebTabAdapter.WebTabItem) webTabItem.groupList.get(0);
                } else {
                    webTabItem2 = null;
                }
                String title = WebViewActivity.getTabTitle(this.dialog.context, webTabItem);
                if (webTabItem2 != null) {
                    myRoundImage.setIconRes(0, WebTabBarAdapter.getGroupIcon(webTabItem2.groupColor, MainApp.isDarkMode));
                } else if (TextUtils.isEmpty(webTabItem.url)) {
                    myRoundImage.setIconText(-460552, R.drawable.outline_public_black_24, title, null);
                } else if (webTabItem.url.startsWith("file:///")) {
                    if ("file:///android_asset/shortcut.html".equals(webTabItem.url)) {
                        myRoundImage.setIconRes(0, R.drawable.outline_home_black_24);
                    } else {
                        myRoundImage.setIconRes(0, R.drawable.outline_offline_pin_black_24);
                    }
                } else {
                    Bitmap bitmap = MainUtil.getCachedIcon(MainUtil.getIconKey(webTabItem.url));
                    if (MainUtil.isValidBitmap(bitmap)) {
                        myRoundImage.setIconSmall(true);
                        myRoundImage.setImageBitmap(bitmap);
                    } else {
                        myRoundImage.setIconText(-460552, R.drawable.outline_public_black_24, title, null);
                    }
                }
                appCompatTextView.setText(title);
            }
        }
    }
}
