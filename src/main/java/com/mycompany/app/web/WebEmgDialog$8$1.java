/*
 * Runnable posted after a long press outside select mode, opening the image at dialog.cachedIndex.
 * With a connected cast session it casts the image list through a new CastUtil; otherwise it
 * starts a viewer intent carrying the album name, index, referer and a page mode picked from
 * orientation and item type. It clears dialog.isBusy at the end on every path, so the next long
 * press is accepted again.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.mycompany.app.cast.CastUtil;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class WebEmgDialog$8$1 implements Runnable {
    public final WebEmgDialog$8 parent;

    public WebEmgDialog$8$1(WebEmgDialog$8 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebEmgDialog dialog = parent.dialog;
        // The long-press handler stores this index just before posting the runnable.
        int index = dialog.cachedIndex;
        ArrayList imageUrls = dialog.imageUrls;
        // With no activity or listener nothing opens, but isBusy is still reset below.
        if (dialog.activity != null && dialog.imgListener != null) {
            if (imageUrls != null && !imageUrls.isEmpty()) {
                Session session = ((WebViewActivity$538) dialog.imgListener).activity.castSession;
                // When a cast session is connected, cast the images instead of opening the
                // viewer.
                if (session != null && session.isConnected()) {
                    View emptyView = dialog.emptyView;
                    // A visible empty view means the images are not ready, so a retry toast is
                    // shown instead of casting.
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        MainUtil.showToast(dialog.context, R.string.wait_retry);
                    } else {
                        WebGridDialog.WebImgListener listener = dialog.imgListener;
                        if (listener != null) {
                            CastSession castSession = ((WebViewActivity$538) listener).activity.castSession;
                            // A cast starts only when no CastUtil exists yet, so a second press
                            // does not start another.
                            if (castSession != null && dialog.castUtil == null) {
                                dialog.castUtil = new CastUtil(dialog.context, castSession, dialog.mainLayout, new WebEmgDialog$33(dialog));
                                // The cast gets the formatted page URL as referer, while the
                                // viewer intent gets the raw one.
                                String referer = MainUtil.formatUrl(dialog.currentUrl);
                                dialog.castUtil.startCast(index, referer, dialog.albumName, imageUrls);
                            }
                        }
                    }
                } else {
                    Intent intent = MainUtil.getViewerIntent(dialog.context);
                    intent.putExtra("EXTRA_TYPE", 12);
                    intent.putExtra("EXTRA_NAME", dialog.albumName);
                    intent.putExtra("EXTRA_INDEX", index);
                    int page;
                    // Portrait or no adapter gives 1; in landscape item type 1 gives 2, type 2
                    // gives 3 or 4 from PrefImage.mAltPage, and other types, including the 0 used
                    // for an out-of-range index, give 1, so type 2 with mAltPage set yields 4.
                    if (MainUtil.isLandscape(dialog.activity)) {
                        WebGridAdapter gridAdapter = dialog.gridAdapter;
                        if (gridAdapter != null) {
                            int[] itemTypes = gridAdapter.itemTypes;
                            int itemType;
                            if (itemTypes != null && index >= 0 && index < itemTypes.length) {
                                itemType = itemTypes[index];
                            } else {
                                itemType = 0;
                            }
                            page = 2;
                            if (itemType == 2) {
                                page = PrefImage.mAltPage ? 4 : 3;
                            } else if (itemType != 1) {
                                page = 1;
                            }
                        } else {
                            page = 1;
                        }
                    } else {
                        page = 1;
                    }
                    intent.putExtra("EXTRA_PAGE", page);
                    intent.putExtra("EXTRA_REFERER", dialog.currentUrl);
                    intent.putExtra("EXTRA_PRELOAD", true);
                    intent.putExtra("EXTRA_LOAD_TYPE", 1);
                    dialog.activity.startActivity(intent);
                }
            } else {
                MainUtil.showToast(dialog.context, R.string.invalid_path);
            }
        }
        dialog.isBusy = false;
    }
}
