/*
 * Toggles the confirm checkbox on each click and keeps the apply button in step with it: apply is
 * enabled and given its active colour only while the box is checked.
 */
package com.mycompany.app.video;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class VideoActivity$52$2 implements View.OnClickListener {
    public final MyButtonCheck check;
    public final TextView applyView;

    public VideoActivity$52$2(MyButtonCheck myButtonCheck, TextView textView) { check = myButtonCheck; applyView = textView; }
    @Override
    public final void onClick(View view) {
        // The state is read before it is flipped, so a checked box becomes unchecked and disables
        // apply.
        if (check.checked) {
            check.setCheck(false, true);
            applyView.setEnabled(false);
            applyView.setTextColor(MainApp.isDarkMode ? 0xff808080 : 0xffdadada);
        } else {
            check.setCheck(true, true);
            applyView.setEnabled(true);
            applyView.setTextColor(MainApp.isDarkMode ? 0xfffafafa : 0xff1e66c8);
        }
    }
}
