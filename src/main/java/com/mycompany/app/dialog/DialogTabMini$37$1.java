package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

/**
 * This runs on the handler after a text edit. It handles the visible grid first and posts that
 * grid's TabGrid$15 step, then queues the other grid through DialogTabMini$37$1$1.
 */
class DialogTabMini$37$1 implements Runnable {
    public final DialogTabMini$37 this$0;

    @Override
    public final void run() {
        WebTabAdapter webTabAdapter;
        Handler handler;
        int positionMapped;
        List data;
        if (this.this$0.this$0.mSecondList) {
            if (this.this$0.this$0.mSecondGrid != null) {
                webTabAdapter = this.this$0.this$0.mSecondGrid.adapter;
                if (webTabAdapter != null) {
                    positionMapped = webTabAdapter.curPos;
                    data = webTabAdapter.viewList;
                    // The bounds check skips an unset (negative) selection and an index left stale
                    // by a shorter list.
                    if (data != null && positionMapped >= 0 && positionMapped < data.size()) {
                        webTabAdapter.notifyItemChanged(positionMapped);
                    }
                    handler = this.this$0.this$0.mSecondGrid.this$0.handler;
                    if (handler != null) {
                        handler.post(new DialogTabMini$TabGrid$15(this.this$0.this$0.mSecondGrid));
                    }
                }
            }
        } else if (this.this$0.this$0.mFirstGrid != null) {
            webTabAdapter = this.this$0.this$0.mFirstGrid.adapter;
            if (webTabAdapter != null) {
                positionMapped = webTabAdapter.curPos;
                data = webTabAdapter.viewList;
                if (data != null && positionMapped >= 0 && positionMapped < data.size()) {
                    webTabAdapter.notifyItemChanged(positionMapped);
                }
                handler = this.this$0.this$0.mFirstGrid.this$0.handler;
                if (handler != null) {
                    handler.post(new DialogTabMini$TabGrid$15(this.this$0.this$0.mFirstGrid));
                }
            }
        }
        // The other grid is handled in a post rather than inline, so it runs after the TabGrid$15
        // step already queued above.
        handler = this.this$0.this$0.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$37$1$1(this));
        }
    }

    public DialogTabMini$37$1(DialogTabMini$37 dialogTabMini$37) {
        this.this$0 = dialogTabMini$37;
    }
}
