/*
 * Fills the colour dialog's view once it is created with sixteen check buttons. Each button is
 * painted with one QUICK_COLORS entry, is checked when that entry equals the current iconColor,
 * and is wired to QuickAdd$34$1 with that colour. The dialog is shown only after this setup.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;

class QuickAdd$34 implements MyDialogBottom.BotViewListener {
    public final QuickAdd this$0;

    public QuickAdd$34(QuickAdd this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onViewCreated(View view) {
        if (this.this$0.colorDialog != null && view != null) {
            // COLOR_IDS and QUICK_COLORS are read as parallel arrays, so both need at least 16
            // entries, in matching order.
            MyButtonCheck[] iconView = new MyButtonCheck[16];
            for (int i = 0; i < 16; i++) {
                int icon = MainConst.themeColors[i];
                iconView[i] = (MyButtonCheck) view.findViewById(QuickAdd.COLOR_IDS[i]);
                iconView[i].setBgColors(icon, icon);
                if (MainApp.isDarkMode) {
                    iconView[i].setLineColors(-12632257, MainApp.darkLineColor);
                }
                iconView[i].setCheck(this.this$0.iconColor == MainConst.themeColors[i], false);
                iconView[i].setOnClickListener(new QuickAdd$34$1(this, icon));
            }
            this.this$0.colorDialog.show();
        }
    }
}
