/*
 * Flips a MyButtonCheck on each click and keeps its paired label in step: checked enables the
 * label with the theme's active text color, unchecked disables it with the inactive color.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class CheckToggleClickListener implements View.OnClickListener
{
    private final MyButtonCheck check;
    private final TextView label;

    CheckToggleClickListener(MyButtonCheck check, TextView label)
    {
        this.check = check;
        this.label = label;
    }

    @Override
    public void onClick(View view)
    {
        // The current state is read before it is set, so each click inverts it; colors follow
        // MainApp.isDarkMode at click time.
        if(check.checked)
        {
            check.setCheck(false, true);
            label.setEnabled(false);
            label.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        }
        else
        {
            check.setCheck(true, true);
            label.setEnabled(true);
            label.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
        }
    }
}
