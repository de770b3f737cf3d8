/*
 * Third setup step, run from the bottom-view callback. It creates the close bar, styles it for the
 * current theme, anchors it to the bottom of the dialog's root layout and then posts
 * DialogSetUrl$7, which shows the dialog. If adding the bar throws, DialogSetUrl$6 is posted
 * instead, and this path never reaches the show step.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.ViewUtils;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;

class DialogSetUrl$4 implements MyDialogBottom.BotViewListener {
    public final DialogSetUrl dialog;

    public DialogSetUrl$4(DialogSetUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        int defaultMode = DialogSetUrl.DEFAULT_MODE;
        DialogSetUrl dialog = this.dialog;
        // mRelative is null after dismiss(), so a dismissal before this callback stops setup here.
        if (dialog.rootLayout != null && dialog.mRelative != null) {
            Context context = dialog.mContext;
            if (context != null) {
                MyLineText lineCancel = ViewUtils.createLineText(context, 17, 1, 16.0F);
                lineCancel.setLinePad(MainApp.linePad);
                lineCancel.setLineUp(true);
                dialog.mLineText = lineCancel;
                // The theme is read again here, so the bar's background and text colour follow the
                // same dark-mode flag that chose the list icons.
                if (MainApp.isDarkMode) {
                    lineCancel.setBackgroundResource(R.drawable.selector_list_back_dark);
                    dialog.mLineText.setTextColor(-328966);
                } else {
                    lineCancel.setBackgroundResource(R.drawable.selector_list_back);
                    dialog.mLineText.setTextColor(-14784824);
                }
                dialog.mLineText.setFilterColor(MainUtil.getFilterColor());
                dialog.mLineText.setText(R.string.close);
                dialog.mLineText.setOnClickListener(new DialogSetUrl$5(dialog));
                try {
                    // Width -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM. The bar therefore
                    // spans the bottom edge at MainApp.barHeight, the same height the constructor
                    // reserves as bottomPad.
                    CoordinatorLayout.LayoutParams closeParams = new CoordinatorLayout.LayoutParams(-1, MainApp.barHeight);
                    closeParams.gravity = 80;
                    dialog.rootLayout.addView(lineCancel, closeParams);
                } catch (Exception e) {
                    // Both returns in this handler skip the DialogSetUrl$7 post below.
                    Handler handler = dialog.handler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(new DialogSetUrl$6(dialog));
                    return;
                }
                Handler handler = dialog.handler;
                if (handler != null) {
                    handler.post(new DialogSetUrl$7(dialog));
                }
            }
        }
    }
}
