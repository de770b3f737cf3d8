/*
 * Forwards item clicks from a MyLinkView to DialogUrlLink.clickLink with the clicked view and
 * index, passing false as the last argument.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyLinkView;

class DialogUrlLink$9 implements MyLinkView.MainLinkListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$9(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int index) {
        DialogUrlLink.clickLink(dialog, view, index, false);
    }
}
