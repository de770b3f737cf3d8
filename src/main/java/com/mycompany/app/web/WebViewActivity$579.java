package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

/**
 * Listener that ties the reader dialog to the activity. It gives the reader the current web view,
 * pauses that page while the reader shows, and resumes it when the reader closes. It also handles
 * back presses, loaded icons and links opened from the reader. The activity fields
 * mDialogViewRead, mReadPending, mReadChanged and mReadHtml are the shared state. onReadRelease
 * and onOpenUrl both clear mDialogViewRead, so WebViewActivity$578 can build a new dialog later.
 * Layout and new-tab work is posted to mainView instead of running inline.
 */
class WebViewActivity$579 implements DialogViewRead.DialogReadListener {
    public final WebViewActivity activity;

    public WebViewActivity$579(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WebNestView getWebView() {
        return this.activity.webView;
    }

    @Override
    public final boolean onBackKey() {
        // Returns false when no read popup is shown, so the caller keeps its own back handling;
        // otherwise it hides the popup and consumes the key.
        if (!this.activity.mReadPopupShown) {
            return false;
        }
        this.activity.hideReadPopup();
        return true;
    }

    @Override
    public final void onReadRelease() {
        // The field is cleared before the listener is detached, so nothing on the activity still
        // points at the released dialog.
        DialogViewRead dialogViewRead = this.activity.mDialogViewRead;
        this.activity.mDialogViewRead = null;
        if (dialogViewRead != null) {
            dialogViewRead.setListener(null);
        }
        // Both flags are reset before resetReadState, so a released reader leaves no pending
        // request or change mark.
        this.activity.mReadChanged = false;
        this.activity.mReadPending = false;
        this.activity.resetReadState();
    }

    @Override
    public final void onReadShown() {
        // The popup is hidden and the bars are updated with false before the page is paused while
        // the reader covers it.
        this.activity.hideReadPopup();
        this.activity.updateBars(false);
        if (this.activity.webView != null) {
            this.activity.webView.pauseWeb();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        WebViewActivity.onReadPageFinished(this.activity, webView, url);
    }

    @Override
    public final void onReadClosed(int newWidth, int newHeight, int dWidth) {
        // The page is resumed before the size check, so it resumes even when no layout change
        // follows or mainView is null.
        if (this.activity.webView != null) {
            this.activity.webView.onResume();
        }
        // If any one of the three values differs, WebViewActivity$579$2 is posted; if all are
        // equal, no layout work is needed. With no mainView the change is not applied.
        if (this.activity.mReadWidth != newWidth || this.activity.mReadHeight != newHeight || this.activity.mReadDispWidth != dWidth) {
            if (this.activity.mainView == null) {
                return;
            }
            this.activity.mainView.post(new WebViewActivity$579$2(this, newWidth, newHeight, dWidth));
        }
    }

    @Override
    public final void onIconLoaded(String url) {
        // Each nested object is checked for null and an empty url is ignored, so a missing quick
        // list just skips the icon update.
        if (this.activity.webView != null) {
            QuickView quickView = this.activity.webView.quickView;
            if (quickView != null) {
                QuickAdapter quickAdapter = quickView.adapter;
                if (quickAdapter != null && !TextUtils.isEmpty(url)) {
                    LinearLayoutManager linearLayoutManager = quickAdapter.mManager;
                    if (linearLayoutManager != null) {
                        // search the visible rows for the item with this url
                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                        // The upper bound is exclusive, so one is added to include the row findLastVisibleItemPosition
                        // returns.
                        int last = linearLayoutManager.findLastVisibleItemPosition() + 1;
                        while (first < last) {
                            View itemView = linearLayoutManager.findViewByPosition(first);
                            if (itemView != null) {
                                QuickAdapter.QuickHolder holder = QuickAdapter.getHolder(itemView);
                                if (holder == null || holder.itemView == null) {
                                    first++;
                                } else {
                                    QuickAdapter.QuickItem item = quickAdapter.getItem(holder.getBindingAdapterPosition());
                                    // Only type 7 items whose url equals this url get the icon, and the
                                    // first match ends the scan.
                                    if (item == null || item.type != 7 || !url.equals(item.url)) {
                                        first++;
                                    } else {
                                        quickAdapter.setItemIcon(item, holder.mIconView, first);
                                        return;
                                    }
                                }
                            } else {
                                first++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onOpenUrl(String url) {
        // mDialogViewRead is taken and cleared first. Once mReadChanged is true it stays true;
        // otherwise it takes the dialog's isChanged result.
        DialogViewRead dialogViewRead = this.activity.mDialogViewRead;
        this.activity.mDialogViewRead = null;
        if (dialogViewRead != null && !this.activity.mReadChanged) {
            this.activity.mReadChanged = dialogViewRead.isChanged();
        }
        // Pending state and any held html are dropped. WebViewActivity$579$1 is then posted with
        // the url, which opens it in a new tab.
        this.activity.mReadPending = false;
        this.activity.mReadHtml = null;
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$579$1(this, url));
        }
    }
}
