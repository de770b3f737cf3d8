/*
 * Builds the first half of the password save dialog's view tree when DialogPassSave$1 posts it,
 * then stores the views in DialogPassSave's fields. A vertical container holds a weighted nested
 * scroll. Inside the scroll, a header frame carries a round icon and a two-line title. Below the
 * header, a line-decorated column holds a hidden warning row and a name block with a label and an
 * edit field. The field assignments come before the post of DialogPassSave$2, because that
 * runnable appends more views to fieldLayout and container and checks that they are set.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyRoundImage;

class DialogPassSave$1$1 implements Runnable {
    public final DialogPassSave$1 owner;

    public DialogPassSave$1$1(DialogPassSave$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogPassSave dialog = this.owner.dialog;
        Context context = dialog.context;
        if (context != null) {
            MyDialogLinear linearMain = LayoutSteps.newDialogLinear(context, 1);
            ViewGroup viewGroup = LayoutSteps.newNestedScroll(context, null, 2);
            // A zero height with weight 1 lets the scroll area take the space left over in
            // linearMain. The button bar that DialogPassSave$2 appends after it then keeps its
            // fixed height.
            LinearLayout.LayoutParams nestParams = new LinearLayout.LayoutParams(-1, 0);
            nestParams.weight = 1.0F;
            linearMain.addView(viewGroup, nestParams);
            LinearLayout nestLayout = new LinearLayout(context);
            nestLayout.setOrientation(1);
            viewGroup.addView(nestLayout, -1, -2);
            // Gravity 80 (Gravity.BOTTOM) pins the header frame to the bottom edge of this outer
            // frame.
            ViewGroup headerView = new FrameLayout(context);
            nestLayout.addView(headerView, -1, -2);
            MyLineFrame headerFrame = new MyLineFrame(context);
            headerFrame.setLinePad(MainApp.PADDING_LARGE);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -2);
            frameParams.gravity = 80;
            headerView.addView(headerFrame, frameParams);
            MyRoundImage imageView = new MyRoundImage(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A radius of half the icon size matches the iconSize square set next, so the image is
            // drawn as a full circle.
            imageView.setCircleRadius(MainApp.iconSize / 2.0F);
            int iconSize = MainApp.iconSize;
            frameParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            // 8388627 is Gravity.START | CENTER_VERTICAL, so the icon sits at the start edge,
            // centred vertically in the header.
            frameParams.gravity = 8388627;
            frameParams.setMarginStart(MainApp.PADDING_LARGE);
            headerFrame.addView(imageView, frameParams);
            AppCompatTextView textView = new AppCompatTextView(context, null);
            textView.setGravity(16);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(1, 16.0F);
            // The 72 dp value is used twice: as the title's height and as its start margin. The
            // margin keeps the text in a column after the icon.
            int pad = (int) MainUtil.dpToPx(context, 72.0F);
            frameParams = new FrameLayout.LayoutParams(-1, pad);
            frameParams.setMarginStart(pad);
            frameParams.setMarginEnd(MainApp.PADDING_LARGE);
            headerFrame.addView(textView, frameParams);
            RelativeLayout contentLayout = new RelativeLayout(context);
            nestLayout.addView(contentLayout, -1, -2);
            // particleView becomes dialog.fieldLayout. DialogPassSave$2 appends the save-location
            // row to it, so that row comes after the name block, and DialogPassSave$3 switches its
            // line drawing on.
            MyLineLinear particleView = new MyLineLinear(context);
            particleView.setOrientation(1);
            particleView.setLinePad(MainApp.PADDING_LARGE);
            particleView.setLineUp(true);
            contentLayout.addView(particleView, -1, -2);
            AppCompatTextView warnTextView = new AppCompatTextView(context, null);
            int padLarge = MainApp.PADDING_LARGE;
            warnTextView.setPadding(padLarge, 0, padLarge, 0);
            warnTextView.setGravity(16);
            warnTextView.setTextSize(1, 14.0F);
            warnTextView.setText(R.string.exist_file);
            // The warning starts as GONE (8), and each branch of DialogPassSave$3 leaves it GONE.
            warnTextView.setVisibility(8);
            particleView.addView(warnTextView, -1, (int) MainUtil.dpToPx(context, 32.0F));
            FrameLayout nameLayout = new FrameLayout(context);
            // pad is reused here for the 12 dp top and bottom padding of the 88 dp name block; its
            // earlier 72 dp value is no longer needed.
            pad = (int) MainUtil.dpToPx(context, 12.0F);
            int pad2 = (int) MainUtil.dpToPx(context, 10.0F);
            nameLayout.setPaddingRelative(MainApp.PADDING_LARGE, pad, pad2, pad);
            particleView.addView(nameLayout, -1, (int) MainUtil.dpToPx(context, 88.0F));
            AppCompatTextView nameTextView = new AppCompatTextView(context, null);
            nameTextView.setTextSize(1, 14.0F);
            nameTextView.setText(R.string.name);
            nameLayout.addView(nameTextView, -2, -2);
            MyEditText editText = new MyEditText(context);
            LayoutSteps.setGravityLineDirection(editText, 16, true, 3);
            editText.setTextSize(1, 16.0F);
            if (Build.VERSION.SDK_INT >= 29) {
                editText.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            // 268435456 is EditorInfo.IME_FLAG_NO_EXTRACT_UI, which keeps the keyboard from
            // switching to a full-screen text box in landscape.
            editText.setImeOptions(268435456);
            editText.setBackground(null);
            frameParams = new FrameLayout.LayoutParams(-1, MainApp.barHeight);
            // 8388691 is Gravity.START | BOTTOM, so the field sits at the bottom of the block,
            // under the label placed at its top-start.
            frameParams.gravity = 8388691;
            frameParams.setMarginEnd((int) MainUtil.dpToPx(context, 6.0F));
            nameLayout.addView(editText, frameParams);
            // Later runnables read these fields. DialogPassSave$2 checks container, contentLayout
            // and fieldLayout, and DialogPassSave$3 dereferences the rest without null checks.
            dialog.container = linearMain;
            dialog.contentLayout = contentLayout;
            dialog.image = imageView;
            dialog.titleView = textView;
            dialog.fieldLayout = particleView;
            dialog.existWarning = warnTextView;
            dialog.nameLabel = nameTextView;
            dialog.nameEdit = editText;
            Handler handler = dialog.handler;
            // Without a handler the chain stops here, and the dialog never gets its path row, its
            // button or its listeners.
            if (handler != null) {
                handler.post(new DialogPassSave$2(dialog));
            }
        }
    }
}
