/*
 * Drives the quick item delete dialog. onBind shows a plain count line when no single item is set,
 * and otherwise the item's icon and title. onDelete asks the open quick sub view, or else the
 * page's quick view, to delete its selection. If that deletion does not report success, the
 * activity closes the delete dialog.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.dialog.DialogDeleteItem;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRoundImage;

import java.util.List;

class WebViewQuickItemDeleteListener implements DialogDeleteItem.DelItemListener
{
    public final WebViewActivity activity;

    public WebViewQuickItemDeleteListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDelete()
    {
        if (activity.quickDeleteDialog == null) return;

        boolean isQuick = false;

        // Only one source is tried, in this order: sub view, then page quick view.
        if (activity.quickSubView != null)
        {
            if (activity.quickSubView.deleteSelected())
                isQuick = true;
        }
        else if (activity.webView != null)
        {
            if (activity.webView.quickView != null &&
                    activity.webView.quickView.deleteSelected())
                isQuick = true;
        }

        // When deletion returns false, or when neither view exists, the dialog is closed here
        // instead.
        if (!isQuick) activity.closeDeleteDialog();
    } // onDelete() {...}

    @Override
    public final void onBind(MyRoundImage iconView, AppCompatTextView titleView)
    {
        QuickAdapter.QuickItem item = activity.deleteItem;
        int count = activity.quickDeleteCount;
        if (activity.quickDeleteDialog == null) return;

        // item 이 없다면 개수만 표시
        if (item == null)
        {
            // The count text is the number followed directly by a label: count 3 gives "3" plus
            // the items string, while count 1 or 0 gets the item string.
            StringBuilder descBuilder = new StringBuilder();
            descBuilder.append(count);
            if (count > 1) descBuilder.append(activity.getString(R.string.items));
            else descBuilder.append(activity.getString(R.string.item));

            iconView.setIconRes(-460552, R.drawable.outline_public_black_24);
            titleView.setText(descBuilder.toString());
            return;
        }

        List imageList = null;
        // Only folders use an image list, so a non-folder item always takes one of the later
        // branches.
        if (item.isFolder) imageList = item.imageList;

        if (imageList != null && !imageList.isEmpty())
        {
            boolean darkTheme = PrefSync.darkTheme;
            iconView.setImageList(1, MainApp.isDarkMode ? -11513776 : -460552, imageList, darkTheme);
        }
        else if (item.color == 0 || item.color == -460552)
        {
            boolean darkTheme = PrefSync.darkTheme;
            Bitmap bitmap = MainListLoader.getDiskBitmap(item.url, darkTheme);
            if (MainUtil.isValidBitmap(bitmap))
            {
                iconView.setIconSmall(true);
                iconView.setImageBitmap(bitmap);
            }
            else
            {
                iconView.setIconText(-460552, R.drawable.outline_public_black_24, item.title, null);
            }
        }
        else
        {
            // For any other color, folders get a resource icon chosen by color, and other items
            // get a text icon in that color with a radius of three units.
            if (item.isFolder)
            {
                int image = DbBookQuick.getIconRes(item.color);
                iconView.setIconRes(0, image);
            }
            else
            {
                iconView.setCircleRadius(MainApp.unitSize * 3);
                iconView.setTextIcon(item.color, item.title, null);
            }
        }

        // 제목 표시
        if (!TextUtils.isEmpty(item.title))
        {
            titleView.setText(item.title);
        }
        else
        {
            // Without a title, the count is shown with the singular label even when it is above
            // one.
            StringBuilder descBuilder = new StringBuilder();
            descBuilder.append(count);
            descBuilder.append(activity.getString(R.string.item));
            titleView.setText(descBuilder.toString());
        }
    } // onBind(MyRoundImage iconView, AppCompatTextView titleView) {...}
}
