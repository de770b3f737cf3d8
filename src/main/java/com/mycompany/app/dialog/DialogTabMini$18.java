/*
 * Keeps the dialog's mode in step with the pager. Page 1 selects secret mode and any other page
 * selects normal mode, passed to setSecretMode with false, whereas initial setup passes true.
 */
package com.mycompany.app.dialog;

import androidx.viewpager2.widget.ViewPager2;

class DialogTabMini$18 extends ViewPager2.OnPageChangeCallback {
    public final DialogTabMini tabMini;

    public DialogTabMini$18(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void onPageSelected(int position) {
        int dialogId = DialogTabMini.sDialogId;
        DialogTabMini dialog = this.tabMini;
        boolean isSecret;
        // page 1 holds the secret tabs
        if (position == 1) {
            isSecret = true;
        } else {
            isSecret = false;
        }

        dialog.setSecretMode(isSecret, false);
    }
}
