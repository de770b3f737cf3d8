package com.mycompany.app.dialog;

import com.mycompany.app.main.MainDownAdapter;

class DialogDownUrl$37 implements MainDownAdapter.MainDownListener {
    public final DialogDownUrl dialog;

    public DialogDownUrl$37(DialogDownUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(int position) {
        this.dialog.selectItem(position);
    }

    @Override
    public final void onItemLongClick(int position) {
        if (this.dialog.mListener != null) {
            if (!this.dialog.mIsWorking) {
                this.dialog.mIsWorking = true;
                this.dialog.mVideoPos = position;
                if (this.dialog.mHandler != null) {
                    this.dialog.mHandler.post(new DialogDownUrl$37$1(this));
                }
            }
        }
    }

    @Override
    public final void onItemMenu(int position) {
        String path = DialogDownUrl.getVideoUrl(this.dialog, position);
        this.dialog.mMenuItem = null;
        this.dialog.mMenuFirst = this.dialog.mVideoFirst;
        this.dialog.mMenuSecond = this.dialog.mVideoSecond;
        this.dialog.mVideoFirst = null;
        this.dialog.mVideoSecond = null;
        DialogDownUrl.showMenu(this.dialog, path);
    }
}
