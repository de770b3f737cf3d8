/*
 * Toggles a confirmation MyButtonCheck on click and mirrors the new state on its label, enabling
 * it with the active text color when checked and disabling it with the inactive color otherwise.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class ConfirmCheckClickListener implements View.OnClickListener
{
    private final MyButtonCheck check;
    private final TextView label;

    ConfirmCheckClickListener(MyButtonCheck check, TextView label)
    {
        this.check = check;
        this.label = label;
    }

    @Override
    public void onClick(View view)
    {
        // Both colors are picked from MainApp.isDarkMode when the click happens, not when the
        // listener is built.
        if(this.check.checked)
        {
            this.check.setCheck(false, true);
            this.label.setEnabled(false);
            this.label.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        }
        else
        {
            this.check.setCheck(true, true);
            this.label.setEnabled(true);
            this.label.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
        }
    }
}
