/*
 * Runnable that refreshes the current item of the grid chosen by mSecondList and posts
 * DialogTabMini$TabGrid$15 to that grid's dialog handler. It then posts DialogTabMini$37$1$1 to
 * the owning dialog's handler so that the other grid is refreshed too. Together the two steps
 * update both grids after editor text is set, and each posted step runs in a later handler turn.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMini$37$1 implements Runnable {
    public final DialogTabMini$37 owner;

    @Override
    public final void run() {
        WebTabAdapter webTabAdapter;
        Handler handler;
        int positionMapped;
        List data;
        if (this.owner.dialog.mSecondList) {
            if (this.owner.dialog.mSecondGrid != null) {
                webTabAdapter = this.owner.dialog.mSecondGrid.adapter;
                if (webTabAdapter != null) {
                    positionMapped = webTabAdapter.curPos;
                    data = webTabAdapter.viewList;
                    // The bounds check guards only the refresh; a curPos outside viewList still
                    // lets the follow-up be posted below.
                    if (data != null && positionMapped >= 0 && positionMapped < data.size()) {
                        webTabAdapter.notifyItemChanged(positionMapped);
                    }
                    // The follow-up goes through the grid's own dialog handler, and a null handler
                    // skips only this step.
                    handler = this.owner.dialog.mSecondGrid.dialog.handler;
                    if (handler != null) {
                        handler.post(new DialogTabMini$TabGrid$15(this.owner.dialog.mSecondGrid));
                    }
                }
            }
        } else if (this.owner.dialog.mFirstGrid != null) {
            webTabAdapter = this.owner.dialog.mFirstGrid.adapter;
            if (webTabAdapter != null) {
                positionMapped = webTabAdapter.curPos;
                data = webTabAdapter.viewList;
                if (data != null && positionMapped >= 0 && positionMapped < data.size()) {
                    webTabAdapter.notifyItemChanged(positionMapped);
                }
                handler = this.owner.dialog.mFirstGrid.dialog.handler;
                if (handler != null) {
                    handler.post(new DialogTabMini$TabGrid$15(this.owner.dialog.mFirstGrid));
                }
            }
        }
        // This post runs whichever branch was taken, even when both grids are null, so the other
        // grid is always given a refresh attempt.
        handler = this.owner.dialog.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$37$1$1(this));
        }
    }

    public DialogTabMini$37$1(DialogTabMini$37 owner) {
        this.owner = owner;
    }
}
