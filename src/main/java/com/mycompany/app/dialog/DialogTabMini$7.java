package com.mycompany.app.dialog;

import android.view.View;

class DialogTabMini$7 implements View.OnClickListener {
    public final DialogTabMini this$0;

    public DialogTabMini$7(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onClick(View view) {
        // Selects pager page 0. Nothing happens before the pager exists.
        if (this.this$0.viewPager != null) {
            this.this$0.viewPager.setCurrentItem(0);
        }
    }
}
