/*
 * Click handler for the action text, with a role for each mode. In crop mode it applies the edit:
 * it refuses while the primary view is loading or failed, otherwise it marks the activity busy,
 * shows the cover and posts $31. Outside crop mode, and only when no edit or bottom dialog is
 * open, it creates a bottom dialog whose content is built in the posted steps $27 and $28.
 */
package com.mycompany.app.main.image;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

class MainImageQuick$6 implements View.OnClickListener {
    public final MainImageQuick activity;

    public MainImageQuick$6(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainImageQuick activity = this.activity;
        if (activity.cropMode) {
            MainImageView mainView = activity.getPrimaryView(activity.isRightSide);
            if (mainView == null) {
                return;
            }
            if (mainView.isLoading) {
                MainUtil.showToast(activity, R.string.wait_retry);
                return;
            }
            if (mainView.isFailed) {
                MainUtil.showToast(activity, R.string.image_fail);
                return;
            }
            // isWorking blocks repeat clicks until $31$1 clears it.
            if (!activity.isWorking) {
                activity.isWorking = true;
                activity.coverView.show(true);
                Handler handler = activity.mainHandler;
                if (handler != null) {
                    handler.post(new MainImageQuick$31(activity));
                }
            }
        } else if (activity.editDialog == null && activity.bottomDialog == null) {
            activity.releaseDialogs();
            MainImageView imagePort = activity.primaryImage;
            if (imagePort != null) {
                // The wait toast appears only when both images are still loading; one ready image
                // is enough to continue.
                if (imagePort.isLoading && activity.secondaryImage.isLoading) {
                    MainUtil.showToast(activity, R.string.wait_retry);
                    return;
                }
                // Marks a dialog as shown, both for this screen and app-wide.
                activity.dialogShown = true;
                MainApp.dialogShown = true;
                activity.bottomDialog = new MyDialogBottom(activity);
                // $26 makes the button bar visible again after $28 hides it, once this dialog
                // closes.
                activity.bottomDialog.setOnDismissListener(new MainImageQuick$26(activity));
                Handler handler = activity.mainHandler;
                if (handler != null) {
                    // The dialog content is built on a later main-handler turn rather than inside
                    // the click.
                    handler.post(new MainImageQuick$27(activity));
                }
            }
        }
    }
}
