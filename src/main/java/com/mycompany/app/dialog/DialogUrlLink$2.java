/*
 * Builds the dialog's view tree after the text preparation step. The header is a 72 dp frame
 * holding two circular images in the same spot, a link icon and an image preview, both hidden at
 * first. It also holds a title of up to two lines and an action button at the end side. When both
 * a link and an image are present, a hidden row of two equal tabs and a hidden TabLayout strip 2
 * dp tall are added below the header. The new views are stored on the dialog only after all of
 * them are built, and then the next step is posted.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogLink;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

class DialogUrlLink$2 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$2(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Without a context nothing is built and no further step is posted.
        if (this.dialog.context != null) {
            MyDialogLink dialogView = new MyDialogLink(this.dialog.context);
            dialogView.setPadding(0, 0, 0, MainApp.bottomPadding);
            dialogView.setOrientation(LinearLayout.VERTICAL);
            FrameLayout headerFrame = new FrameLayout(this.dialog.context);
            // The 72 dp header height is converted to pixels and stored in headerHeight in the
            // same statement that sizes the frame.
            dialogView.addView(headerFrame, ViewGroup.LayoutParams.MATCH_PARENT, this.dialog.headerHeight = (int)MainUtil.dpToPx(this.dialog.context, 72.0F));
            MyRoundImage iconView = new MyRoundImage(this.dialog.context);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A radius of half the icon size makes the square image a full circle.
            iconView.setCircleRadius(MainApp.iconSize / 2.0F);
            iconView.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
            params.setMarginStart(MainApp.sidePadding);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            headerFrame.addView(iconView, params);
            // The preview uses the same size, margin and gravity as the icon, so the two overlap
            // exactly; their visibility decides which one is seen.
            MyRoundImage previewView = new MyRoundImage(this.dialog.context);
            previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            previewView.setCircleRadius(MainApp.iconSize / 2.0F);
            previewView.setVisibility(View.GONE);
            params = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
            params.setMarginStart(MainApp.sidePadding);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            headerFrame.addView(previewView, params);
            AppCompatTextView titleView = new AppCompatTextView(this.dialog.context, null);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The title starts 72 dp in, the same figure as the header height, and ends
            // MainApp.endPadding before the end edge.
            params.setMarginStart((int)MainUtil.dpToPx(this.dialog.context, 72.0F));
            params.setMarginEnd(MainApp.endPadding);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            headerFrame.addView(titleView, params);
            MyButtonImage actionButton = new MyButtonImage(this.dialog.context);
            actionButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            params = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            params.setMarginEnd(MainApp.smallPadding);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            headerFrame.addView(actionButton, params);
            // The tab row is built only when the preparation step marked both lists; otherwise
            // tabFrame, the tab buttons and tabLayout are not assigned here.
            if (this.dialog.hasFirstList && this.dialog.hasSecondList) {
                MyLineLinear tabLinear = new MyLineLinear(this.dialog.context);
                tabLinear.setBaselineAligned(false);
                tabLinear.setOrientation(LinearLayout.HORIZONTAL);
                tabLinear.setLinePad(MainApp.sidePadding);
                tabLinear.setLineUp(true);
                tabLinear.setVisibility(View.GONE);
                dialogView.addView(tabLinear, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                MyLineText linkTab = new MyLineText(this.dialog.context);
                linkTab.setGravity(Gravity.CENTER);
                linkTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                LinearLayout.LayoutParams linkParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setLineTextParams(linkTab,
                        R.string.link, this.dialog.context, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                // Both tabs get weight 1, so they share the row's spare width equally.
                linkParams.weight = 1.0F;
                AppCompatTextView imageTab = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewText(tabLinear, linkTab,
                        linkParams, this.dialog.context, null);
                imageTab.setGravity(Gravity.CENTER);
                imageTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                LinearLayout.LayoutParams imageParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(imageTab,
                        R.string.image, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                imageParams.weight = 1.0F;
                tabLinear.addView(imageTab, imageParams);
                TabLayout tabLayout = new TabLayout(this.dialog.context);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                tabLayout.setVisibility(View.GONE);
                // The indicator strip is 2 dp tall, kept in indicatorHeight, and inset by the side
                // padding at both ends.
                this.dialog.indicatorHeight = (int)MainUtil.dpToPx(this.dialog.context, 2.0F);
                ViewGroup.MarginLayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dialog.indicatorHeight);
                tabParams.setMarginStart(MainApp.sidePadding);
                tabParams.setMarginEnd(MainApp.sidePadding);
                dialogView.addView(tabLayout, tabParams);
                this.dialog.tabFrame = tabLinear;
                this.dialog.tabButtonFirst = linkTab;
                this.dialog.tabButtonSecond = imageTab;
                this.dialog.tabLayout = tabLayout;
            }

            // All views are stored on the dialog together once construction is done; without a
            // handler they are still stored, but the next step never runs.
            this.dialog.dialogLayout = dialogView;
            this.dialog.iconView = iconView;
            this.dialog.previewView = previewView;
            this.dialog.titleView = titleView;
            this.dialog.settingButton = actionButton;
            if (this.dialog.handler != null) {
                this.dialog.handler.post(new DialogUrlLink$3(this.dialog));
            }

        }
    }
}
