/*
 * Click handler on the restart guide's confirm row, set by $658. Each tap flips the check box and
 * enables or dims the apply text to match. Because a disabled view takes no clicks, the apply
 * action works only while the box is checked.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$658$1 implements View.OnClickListener {
    public final MyButtonCheck checkBox;
    public final TextView textView;

    public WebViewActivity$658$1(MyButtonCheck myButtonCheck, TextView textView) {
        this.checkBox = myButtonCheck;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The colors used for each state match the ones $658 uses when it first dims applyView, so
        // the look stays the same whichever way the state was reached.
        if (this.checkBox.checked) {
            this.checkBox.setCheck(false, true);
            this.textView.setEnabled(false);
            this.textView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            return;
        }
        // When the box was unchecked it becomes checked, and the apply text is enabled with the
        // normal text color for the current mode.
        this.checkBox.setCheck(true, true);
        this.textView.setEnabled(true);
        this.textView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
    }
}
