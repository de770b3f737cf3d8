package com.mycompany.app.web;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyRecyclerView;

class WebEmgDialog$10 extends RecyclerView.OnScrollListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$10(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        WebEmgDialog webEmgDialog = this.dialog;
        MyRecyclerView myRecyclerView = webEmgDialog.listView;
        if (myRecyclerView == null) {
            return;
        }
        // An offset of 0 means the list is at the top. Any positive offset marks it as not at the
        // top.
        if (myRecyclerView.computeVerticalScrollOffset() > 0) {
            webEmgDialog.listView.setScrollNotTop();
        } else {
            webEmgDialog.listView.setScrollTop();
        }
        Runnable runnable = webEmgDialog.scrollRunnable;
        View view = webEmgDialog.scrollBar;
        // Scroll-bar updates are coalesced: while scrollPosted is true, no further runnable is
        // posted. Nothing is posted until itemSize and spanCount are non-zero.
        if (view != null && webEmgDialog.listView != null && webEmgDialog.itemSize != 0 && webEmgDialog.spanCount != 0 && !webEmgDialog.scrollPosted) {
            webEmgDialog.scrollPosted = true;
            view.removeCallbacks(runnable);
            webEmgDialog.scrollBar.post(runnable);
        }
    }
}
