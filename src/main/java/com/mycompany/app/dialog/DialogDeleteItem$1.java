/*
 * Builds the delete dialog's view tree in code and hands the finished views to DialogDeleteItem.
 * The result is a fixed-height top row holding a round icon and a title, then a full-width delete
 * button. The views are stored on the dialog fields only after all are built. Then
 * DialogDeleteItem$2 is posted to the dialog's handler to colour and bind them, wire the click and
 * attach the layout. After that, DialogDeleteItem$4 shows the dialog.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

class DialogDeleteItem$1 implements Runnable
{
    public final DialogDeleteItem dialog;

    public DialogDeleteItem$1(DialogDeleteItem dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // With no context nothing is built, no fields are set and the next step is never posted.
        if (dialog.context == null)
        {
            return ;
        }
        // The 72dp height sets the top row's height and is reused as the title's start margin.
        int dialogHeight = (int) MainUtil.dpToPx(dialog.context, 72f);
        MyDialogLinear dialogLayout = LayoutSteps.newDialogLinear(dialog.context, 1);

        FrameLayout topFrame = new FrameLayout(dialog.context);
        dialogLayout.addView(topFrame, ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);


        MyRoundImage roundImage = new MyRoundImage(dialog.context);
        roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A radius of half the icon size matches the square iconSize layout, giving a circular
        // image.
        roundImage.setCircleRadius(MainApp.iconSize / 2f);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        iconParams.setMarginStart(MainApp.paddingSize);
        topFrame.addView(roundImage, iconParams);

        // The title wraps to at most two lines and is cut with an ellipsis at the end.
        AppCompatTextView titleText = LayoutSteps.newMaxLinesText(dialog.context, null, 2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // Starting the text one row height in keeps it clear of the icon, which takes paddingSize
        // plus iconSize from the start edge.
        textParams.setMarginStart(dialogHeight);
        textParams.setMarginEnd(MainApp.paddingSize);
        topFrame.addView(titleText, textParams);

        MyLineText deleteButton = new MyLineText(dialog.context);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        deleteButton.setText(R.string.delete);
        deleteButton.setLinePad(MainApp.paddingSize);
        deleteButton.setLineUp(true);
        dialogLayout.addView(deleteButton, ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.rowHeight);

        // These fields are set only after every view exists, so the later dialogLayout null checks
        // see either no views or all of them.
        dialog.dialogLayout = dialogLayout;
        dialog.roundImage = roundImage;
        dialog.titleText = titleText;
        dialog.deleteButton = deleteButton;

        // Without a handler the views are stored but never styled, bound or shown.
        if (dialog.handler == null)
        {
            return;
        }
        dialog.handler.post(new DialogDeleteItem$2(dialog));
    }
}
