/*
 * Listener for grid item events of WebEmgDialog. A tap outside select mode enters select mode on
 * that item, and in select mode a tap or long press toggles it and refreshes the button state,
 * count text and check button. A long press outside select mode marks the dialog busy, stores the
 * index and posts WebEmgDialog$8$1 to open the image. Preload requests go to the previous loader,
 * and a scroll reset jumps to the top and then fades the scroll bar.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyButtonCheck;

class WebEmgDialog$8 implements WebGridAdapter.WebGridListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$8(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(int id) {
        WebEmgDialog dialog = this.dialog;
        View emptyView = dialog.emptyView;
        // Taps are ignored while the empty view shows or the recycler view is gone, and ids
        // outside 0 to image count minus 1 are dropped.
        if ((emptyView == null || emptyView.getVisibility() != View.VISIBLE) && dialog.recyclerView != null) {
            WebGridAdapter gridAdapter = dialog.gridAdapter;
            if (gridAdapter != null && id >= 0 && id < gridAdapter.getImageCount()) {
                WebGridAdapter adapter = dialog.gridAdapter;
                if (!adapter.isSelectMode) {
                    dialog.setSelectMode(id, true);
                    return;
                }
                adapter.toggleSelect(id);
                dialog.updateButtonState();
                TextView countView = dialog.countView;
                if (countView != null) {
                    WebGridAdapter current = dialog.gridAdapter;
                    countView.setText(MainUtil.getCountText(current.checkedCount, current.getImageCount()));
                }
                MyButtonCheck checkButton = dialog.checkButton;
                if (checkButton != null) {
                    checkButton.setCheck(dialog.gridAdapter.isAllChecked(), true);
                }
            }
        }
    }

    @Override
    public final void onItemLongClick(int id) {
        WebEmgDialog dialog = this.dialog;
        WebGridAdapter gridAdapter = dialog.gridAdapter;
        if (gridAdapter != null) {
            if (gridAdapter.isSelectMode) {
                gridAdapter.toggleSelect(id);
                dialog.updateButtonState();
                TextView countView = dialog.countView;
                if (countView != null) {
                    WebGridAdapter adapter = dialog.gridAdapter;
                    countView.setText(MainUtil.getCountText(adapter.checkedCount, adapter.getImageCount()));
                }
                MyButtonCheck checkButton = dialog.checkButton;
                if (checkButton != null) {
                    checkButton.setCheck(dialog.gridAdapter.isAllChecked(), true);
                    return;
                }
            } else if (!dialog.isBusy) {
                dialog.isBusy = true;
                dialog.cachedIndex = id;
                Handler handler = dialog.handler;
                if (handler != null) {
                    handler.post(new WebEmgDialog$8$1(this));
                    return;
                }
            }
        }
    }

    @Override
    public final void onPreload(int type) {
        WebEmgLoad prevLoad = dialog.prevLoad;
        if (prevLoad != null) {
            prevLoad.preload(type);
        }
    }

    @Override
    public final void onResetScroll() {
        WebEmgDialog dialog = this.dialog;
        if (dialog.recyclerView != null && dialog.gridAdapter != null) {
            // The scroll is applied first and the fade is posted, so it runs after this call
            // returns.
            dialog.layoutManager.scrollToPosition(0);
            dialog.recyclerView.post(new WebEmgDialog$8$2(this));
        }
    }
}
