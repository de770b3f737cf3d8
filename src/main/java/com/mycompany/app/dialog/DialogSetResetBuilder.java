/*
 * Builds the view tree of the reset dialog on the handler and stores each created view on the
 * dialog's public fields. A vertical MyDialogLinear holds a weighted scroll area on top and a
 * fixed-height reset button below. Inside the scroll area, a padded and centered column gets the
 * title, an optional guide text, and one icon-and-label row for each set flag bit. No colors or
 * click handlers are applied here: once the fields are set, DialogSetResetThemer is posted to
 * apply them and show the dialog.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

/**
 * Posted once, from the DialogSetReset constructor.
 */
class DialogSetResetBuilder implements Runnable {
    public final DialogSetReset dialog;

    public DialogSetResetBuilder(DialogSetReset d) {
        dialog = d;
    }

    @Override
    public final void run() {
        final int flags = dialog.flags;
        final Context context = dialog.context;
        // A dismiss before this runs nulls context, so nothing is built for a dialog that is
        // already closed.
        if (context == null) {
            return;
        }
        MyDialogLinear dialogLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

        // The scroll area holds the title, guide and rows, while the reset button is added beside
        // it in the outer layout.
        ViewGroup upperFrame = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
        // Height 0 with weight 1 lets the scroll area take whatever height the fixed-height button
        // leaves over.
        LinearLayout.LayoutParams upLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        upLayoutParams.weight = 1;
        dialogLayout.addView(upperFrame, upLayoutParams);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setPadding(MainApp.padding, MainApp.padding,
                MainApp.padding, MainApp.padding);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The 72dp floor matters most when flags is 0, when only the title sits in the centered
        // column.
        linearLayout.setMinimumHeight((int) MainUtil.dpToPx(context, 72));
        upperFrame.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatTextView titleView = new AppCompatTextView(context, null);
        // Extra padding above and below the title is added only when a guide and rows follow it.
        if (flags != 0) {
            titleView.setPadding(0, MainApp.padding, 0, MainApp.padding);
        }
        titleView.setGravity(Gravity.CENTER);
        titleView.setLineSpacing(MainApp.lineSpacing, 1.0f);
        // The size is in dp, so it does not follow the system font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setText(R.string.reset_setting);
        linearLayout.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The guide is created only for a nonzero mask, so guideView stays null otherwise and the
        // themer skips it.
        if (flags != 0) {
            AppCompatTextView guideView = new AppCompatTextView(context, null);
            guideView.setLineSpacing(MainApp.lineSpacingSmall, 1);
            guideView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams guideParams = LayoutSteps.setTextFrameParams(guideView,
                    R.string.set_reset_guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 12dp gap separates the guide from the title above it.
            guideParams.topMargin = (int) MainUtil.dpToPx(context, 12);
            linearLayout.addView(guideView, guideParams);
            dialog.guideView = guideView;
        }

        // Each local is assigned and used only inside its own flag branch.
        View languageIcon, storageIcon, castIcon, lockIcon, vpnIcon;
        AppCompatTextView languageText, storageText, castText, lockText, vpnText;
        // Sizes are converted once. Icons are 20dp, rows are 12dp apart, and labels start 36dp in,
        // so text begins 16dp past the 20dp icon (36 - 20 = 16).
        final int iconSize = (int) MainUtil.dpToPx(context, 20);
        final int topMargin = (int) MainUtil.dpToPx(context, 12);
        final int iconMargin = (int) MainUtil.dpToPx(context, 36);
        // one row per flag bit: 2 language, 4 storage, 8 cast, 0x10 lock, 0x20 vpn
        if ((flags & 2) == 2) {
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.setMarginStart(MainApp.padding);
            // Only the language row uses MainApp.padding as its top margin. Later rows use the
            // 12dp topMargin, so when bit 2 is clear the first row shown sits 12dp below what
            // precedes it.
            frameParams.topMargin = MainApp.padding;
            linearLayout.addView(frameLayout, frameParams);
            // A plain View serves as the icon; the themer later sets its drawable as a background
            // according to dark mode.
            languageIcon = new View(context);
            languageIcon.setAlpha(1.0f);
            // Icon and label share one FrameLayout, both pinned to the start and vertically
            // centered; the label's start margin keeps the two from overlapping.
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            frameLayout.addView(languageIcon, iconParams);
            languageText = new AppCompatTextView(context, null);
            languageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams textParams = LayoutSteps.setTextFrameParams(languageText,
                    R.string.locale, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textParams.setMarginStart(iconMargin);
            frameLayout.addView(languageText, textParams);
            // Stored on the dialog so the themer can color them and dismiss can drop the
            // references.
            dialog.languageIcon = languageIcon;
            dialog.languageText = languageText;
        }
        // Storage row, built like the language row but with the 12dp top margin and its own label.
        if ((flags & 4) == 4) {
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.setMarginStart(MainApp.padding);
            frameParams.topMargin = topMargin;
            linearLayout.addView(frameLayout, frameParams);
            storageIcon = new View(context);
            storageIcon.setAlpha(1.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            frameLayout.addView(storageIcon, iconParams);
            storageText = new AppCompatTextView(context, null);
            storageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams textParams = LayoutSteps.setTextFrameParams(storageText,
                    R.string.storage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textParams.setMarginStart(iconMargin);
            frameLayout.addView(storageText, textParams);
            dialog.storageIcon = storageIcon;
            dialog.storageText = storageText;
        }
        // Cast row, laid out the same way as the storage row.
        if ((flags & 8) == 8) {
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.setMarginStart(MainApp.padding);
            frameParams.topMargin = topMargin;
            linearLayout.addView(frameLayout, frameParams);
            castIcon = new View(context);
            castIcon.setAlpha(1.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            frameLayout.addView(castIcon, iconParams);
            castText = new AppCompatTextView(context, null);
            castText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams textParams = LayoutSteps.setTextFrameParams(castText,
                    R.string.tv_cast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textParams.setMarginStart(iconMargin);
            frameLayout.addView(castText, textParams);
            dialog.castIcon = castIcon;
            dialog.castText = castText;
        }
        // Lock row, laid out the same way as the storage row.
        if ((flags & 0x10) == 0x10) {
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.setMarginStart(MainApp.padding);
            frameParams.topMargin = topMargin;
            linearLayout.addView(frameLayout, frameParams);
            lockIcon = new View(context);
            lockIcon.setAlpha(1.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            frameLayout.addView(lockIcon, iconParams);
            lockText = new AppCompatTextView(context, null);
            lockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams textParams = LayoutSteps.setTextFrameParams(lockText,
                    R.string.lock_type, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textParams.setMarginStart(iconMargin);
            frameLayout.addView(lockText, textParams);
            dialog.lockIcon = lockIcon;
            dialog.lockText = lockText;
        }
        // VPN row, laid out the same way as the storage row.
        if ((flags & 0x20) == 0x20) {
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.setMarginStart(MainApp.padding);
            frameParams.topMargin = topMargin;
            linearLayout.addView(frameLayout, frameParams);
            vpnIcon = new View(context);
            vpnIcon.setAlpha(1.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            frameLayout.addView(vpnIcon, iconParams);
            vpnText = new AppCompatTextView(context, null);
            vpnText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams textParams = LayoutSteps.setTextFrameParams(vpnText,
                    R.string.vpn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textParams.setMarginStart(iconMargin);
            frameLayout.addView(vpnText, textParams);
            dialog.vpnIcon = vpnIcon;
            dialog.vpnText = vpnText;
        }

        // The button goes into the outer layout, not the scroll area, so it does not scroll with
        // the rows.
        MyLineText resetButton = LayoutSteps.createLineText(context, Gravity.CENTER,
                TypedValue.COMPLEX_UNIT_DIP, 16);
        resetButton.setText(R.string.reset);
        resetButton.setLinePad(MainApp.padding);
        resetButton.setLineUp(true);

        // The fixed MainApp.buttonHeight is what the weighted scroll area above subtracts from the
        // total.
        dialogLayout.addView(resetButton, ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.buttonHeight);

        // The fields are assigned only after the whole tree exists, so a non-null dialogLayout in
        // later steps also means the build has finished.
        dialog.dialogLayout = dialogLayout;
        dialog.titleView = titleView;
        dialog.resetButton = resetButton;

        // Without a handler the themer is not posted, so no click listener is set and setBotView
        // is never called.
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogSetResetThemer(dialog));
    }
}
