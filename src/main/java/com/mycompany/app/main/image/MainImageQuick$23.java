package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

/**
 * The source menu of a side (showPopupMenu): 0 picks an image, 1 takes a photo (pendingUri is
 * where it lands), 2 asks for an address ($24). The pick and the photo come back as result 14
 * (onLaunchResult).
 */
class MainImageQuick$23 implements MyPopupMenu.MyPopupListener {
    public final MainImageQuick activity;

    public MainImageQuick$23(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClick(View view, int position) {
        MainImageQuick activity = this.activity;
        if (position == 0) {
            MainUtil.pickImage(activity, 14);
        } else if (position == 1) {
            activity.pendingUri = MainUtil.startCapture(14, activity, false);
            if (activity.pendingUri == null) {
                MainUtil.showToast(activity, R.string.apps_none);
            }
        } else if (position == 2) {
            activity.dismissEditDialog();
            activity.editDialog = new DialogEditText(activity, R.string.url, null, null, false,
                    new MainImageQuick$24(activity));
            activity.editDialog.setOnDismissListener(new MainImageQuick$25(activity));
        }
        return true;
    }

    @Override
    public final void onDismiss() {
        this.activity.popupMenu = null;
    }
}
