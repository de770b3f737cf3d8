/*
 * Delayed action behind the zoom button. It opens the zoom-mode popup with the current mode
 * checked, or shows a toast when the video is unsupported. The menu is handed the listener
 * WebVideoFull$59 and registered as the activity's popup, and WebVideoFull$60 is posted to run
 * after it is built. The controls are refreshed afterwards in every case where the zoom button
 * exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class WebVideoFull$7$1 implements Runnable {
    public final WebVideoFull$7 clickListener;

    public WebVideoFull$7$1(WebVideoFull$7 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // A null zoom button means the controls are gone, so nothing runs, not even the refresh.
        if (this.clickListener.owner.zoomButton != null) {
            if (this.clickListener.owner.unsupportedVideo) {
                MainUtil.showToast(this.clickListener.owner.activity, R.string.not_support_video);
            } else if (this.clickListener.owner.zoomMenu == null) {
                // Other open menus are closed first so only one popup shows at a time.
                this.clickListener.owner.dismissMenus();
                if (this.clickListener.owner.controller != null) {
                    // Auto-hide is turned off so the controls stay visible while the menu is open.
                    this.clickListener.owner.controller.setAutoHide(false);
                }
                ArrayList<MyPopupAdapter.PopMenuItem> modeList = new ArrayList<>();
                int length = MainConst.zoomModeTitles.length;
                for (int i = 0; i < length; i++) {
                    // Each item's id is its index into zoomModeTitles, and only the index equal to
                    // PrefVideo.mZoomMode is marked checked.
                    modeList.add(new MyPopupAdapter.PopMenuItem(i, MainConst.zoomModeTitles[i], i == PrefVideo.mZoomMode));
                }
                this.clickListener.owner.zoomMenu = new MyPopupMenu(this.clickListener.owner.activity, this.clickListener.owner.rootView, this.clickListener.owner.zoomButton, modeList, true, new WebVideoFull$59(this.clickListener.owner));
                this.clickListener.owner.zoomMenu.fullMode = true;
                if (this.clickListener.owner.activity != null) {
                    // Registering the menu on the activity lets the activity reach the open popup.
                    this.clickListener.owner.activity.popupMenu = this.clickListener.owner.zoomMenu;
                }
                if (this.clickListener.owner.rootView != null) {
                    this.clickListener.owner.rootView.post(new WebVideoFull$60(this.clickListener.owner));
                }
            }
            WebVideoFull.refreshControls(this.clickListener.owner);
        }
    }
}
