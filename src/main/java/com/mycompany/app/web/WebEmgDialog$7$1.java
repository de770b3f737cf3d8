/*
 * Handles a click on an image in the enclosing dialog, reading every value from that dialog
 * through this$1. If the dialog has an image list and the listener's activity holds a cast
 * session, it starts casting through a new CastUtil. Otherwise it launches the image viewer at the
 * clicked index with a page mode chosen from the screen width and the image type. In every case it
 * then clears mClickBusy.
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

class WebEmgDialog$7$1 implements Runnable {
    public final WebEmgDialog$7 this$1;

    public WebEmgDialog$7$1(WebEmgDialog$7 listener) {
        this.this$1 = listener;
    }

    @Override
    public final void run() {
        WebEmgDialog dialog = this.this$1.dialog;
        // The same click position serves as the cast start index and as the viewer's EXTRA_INDEX.
        int index = dialog.mClickPos;
        ArrayList imageList = dialog.mImageList;
        // Without an activity or a listener nothing is cast, opened or shown, though mClickBusy is
        // still cleared below.
        if (dialog.mActivity != null && dialog.mListener != null) {
            if (imageList != null && !imageList.isEmpty()) {
                // Cast to the connected device, or else open the image viewer
                Session session = ((WebViewActivity$538) dialog.mListener).this$0.mCastSession;
                if (session != null && session.c()) {
                    View loadView = dialog.mLoadView;
                    // A visible load view makes the user retry rather than start a second cast.
                    if (loadView != null && loadView.getVisibility() == View.VISIBLE) {
                        MainUtil.showToast(dialog.mContext, R.string.wait_retry);
                    } else {
                        WebGridDialog.WebImgListener listener = dialog.mListener;
                        if (listener != null) {
                            CastSession castSession = ((WebViewActivity$538) listener).this$0.mCastSession;
                            // A CastUtil is built only when none exists, so a click while
                            // mCastUtil is already set starts nothing new.
                            if (castSession != null && dialog.mCastUtil == null) {
                                dialog.mCastUtil = new CastUtil(dialog.mContext, castSession, dialog.mHandler, new WebEmgDialog$31(dialog));
                                String url = MainUtil.formatUrl(dialog.mPageUrl, true);
                                dialog.mCastUtil.startCast(index, url, dialog.mPageName, imageList);
                            }
                        }
                    }
                } else {
                    Intent intent = MainUtil.getViewerIntent(dialog.mContext);
                    intent.putExtra("EXTRA_TYPE", 12);
                    intent.putExtra("EXTRA_NAME", dialog.mPageName);
                    intent.putExtra("EXTRA_INDEX", index);
                    int page;
                    // Narrow screens always get page 1. On wide screens the adapter's type
                    // decides: type 1 gives 2, type 2 gives 4 when PrefImage.mAltPage is set or 3
                    // otherwise, and any other type gives 1. For example, imageTypes[3] == 2 at
                    // index 3 with mAltPage false yields page 3.
                    if (MainUtil.isWideScreen(dialog.mActivity)) {
                        WebGridAdapter adapter = dialog.mAdapter;
                        if (adapter != null) {
                            int[] types = adapter.imageTypes;
                            int type;
                            // A null type array or an out-of-range index falls back to type 0,
                            // which ends as page 1.
                            if (types != null && index >= 0 && index < types.length) {
                                type = types[index];
                            } else {
                                type = 0;
                            }
                            page = 2;
                            if (type == 2) {
                                page = PrefImage.mAltPage ? 4 : 3;
                            } else if (type != 1) {
                                page = 1;
                            }
                        } else {
                            page = 1;
                        }
                    } else {
                        page = 1;
                    }
                    intent.putExtra("EXTRA_PAGE", page);
                    intent.putExtra("EXTRA_REFERER", dialog.mPageUrl);
                    intent.putExtra("EXTRA_PRELOAD", true);
                    intent.putExtra("EXTRA_LOAD_TYPE", 1);
                    dialog.mActivity.startActivity(intent);
                }
            } else {
                // A null or empty image list only shows the invalid-path toast.
                MainUtil.showToast(dialog.mContext, R.string.invalid_path);
            }
        }
        // Runs on every path, whether or not a cast started or the viewer opened.
        this.this$1.dialog.mClickBusy = false;
    }
}
