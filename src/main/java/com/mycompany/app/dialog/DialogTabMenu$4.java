/*
 * Completes the menu once its bottom view exists: it adds a full-width close button to rootLayout,
 * then posts DialogTabMenu$7 to show the dialog, or posts DialogTabMenu$6 instead if adding the
 * button throws.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;

class DialogTabMenu$4 implements MyDialogBottom.BotViewListener
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$4(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void onViewCreated(View view)
    {
        int mode = DialogTabMenu.noneMode;
        DialogTabMenu dialogTabMenu = this.dialog;
        // Without rootLayout nothing is built or shown; dialogRelative and context must also still
        // be set, and both checks fail once dismiss has run.
        if (dialogTabMenu.rootLayout != null) {
            if (dialogTabMenu.dialogRelative == null) {
                return;
            }
            Context context = dialogTabMenu.context;
            if (context == null) {
                return;
            }
            MyLineText lineText = new MyLineText(context);
            lineText.setGravity(Gravity.CENTER);
            lineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            lineText.setLinePad(MainApp.linePad);
            lineText.setLineUp(true);
            // The button is stored on the dialog before styling, so dismiss can release it.
            dialogTabMenu.closeText = lineText;
            // Only the background selector and text color depend on the theme; the filter color,
            // text and click handler are the same in both.
            if (MainApp.isDarkMode) {
                lineText.setBackgroundResource(R.drawable.selector_list_back_dark);
                dialogTabMenu.closeText.setTextColor(-328966);
            } else {
                lineText.setBackgroundResource(R.drawable.selector_list_back);
                dialogTabMenu.closeText.setTextColor(-14784824);
            }
            dialogTabMenu.closeText.setFilterColor(MainUtil.getFilterColor());
            dialogTabMenu.closeText.setText(R.string.close);
            dialogTabMenu.closeText.setOnClickListener(new DialogTabMenu$5(dialogTabMenu));
            // If addView throws, the show step is not posted and DialogTabMenu$6 is posted in its
            // place.
            try {
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);
                // Keeps the full-width button at the bottom edge, buttonHeight tall.
                layoutParams.gravity = Gravity.BOTTOM;
                dialogTabMenu.rootLayout.addView(lineText, layoutParams);
            } catch (Exception e) {
                Handler handler = dialogTabMenu.handler;
                if (handler == null) {
                    return;
                }
                handler.post(new DialogTabMenu$6(dialogTabMenu));
                return;
            }
            // The show is posted rather than called directly, so it runs after this callback has
            // returned and the button is already in the layout.
            Handler handler = dialogTabMenu.handler;
            if (handler == null) {
                return;
            }
            handler.post(new DialogTabMenu$7(dialogTabMenu));
        }
    }
}
