/*
 * Builds the on-screen controller when screenView does not exist yet. The controller is a size
 * frame holding a fade layout with a hidden title, a back button and a row of six icon buttons,
 * and each view is then stored in a videoFull field. When screenView already exists the build is
 * skipped and only step 39 is posted on rootView. The back button and all six row buttons share
 * the same setRound and setBgColors arguments.
 */
package com.mycompany.app.web;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyFadeRelative;
import com.mycompany.app.view.MySizeFrame;

class WebVideoFull$38 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$38(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void run() {
        if (videoFull.activity == null) {
            return;
        }
        // screenView works as the built flag: every field below is assigned together at the end of
        // this block, so a non-null screenView means that every control exists.
        if (videoFull.screenView == null) {
            // actionView fills the frame, starts hidden, takes touches and
            // hides itself, with 100 as its animation time
            final MySizeFrame screenView = new MySizeFrame(videoFull.activity);
            final MyFadeRelative actionView = new MyFadeRelative(videoFull.activity);
            actionView.setAnimTime(100);
            actionView.setTouchable(true);
            actionView.setAutoHide(true);
            actionView.setVisibility(View.GONE);
            screenView.addView(
                    actionView, -1, -1);
            final AppCompatTextView titleText = new AppCompatTextView(videoFull.activity, null);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            titleText.setSingleLine(true);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleText.setTextColor(Color.WHITE);
            titleText.setVisibility(View.GONE);
            // The title spans the full width less 24 dp at the start and 150 dp at the end, and is
            // one icon size tall; with no layout rule it sits at the top start of actionView.
            final RelativeLayout.LayoutParams titleParams =
                    new RelativeLayout.LayoutParams(MATCH_PARENT, MainApp.iconSize);
            titleParams.setMarginStart((int) MainUtil.dpToPx(videoFull.activity, 24));
            titleParams.setMarginEnd((int) MainUtil.dpToPx(videoFull.activity, 150));
            actionView.addView(titleText, titleParams);
            // Both values are 14 dp. spacePad is passed to setRound on every button, and iconPad
            // pads only the six row buttons.
            final int spacePad = (int) MainUtil.dpToPx(videoFull.activity, 14);
            final int iconPad = (int) MainUtil.dpToPx(videoFull.activity, 14);
            // Unlike the row buttons, the back button gets no padding. It sits alone, one icon
            // size from the top and edgeMargin from the start.
            final MyButtonImage backButton = new MyButtonImage(videoFull.activity);
            backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backButton.setImageResource(R.drawable.outline_chevron_left_white_24);
            backButton.setRound(spacePad, MainApp.roundType);
            backButton.setBgColors(Color.BLACK, -1586137739);
            final RelativeLayout.LayoutParams backParams =
                    new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
            backParams.topMargin = MainApp.iconSize;
            backParams.setMarginStart(MainApp.edgeMargin);
            actionView.addView(backButton, backParams);
            final LinearLayout buttonLayout = new LinearLayout(videoFull.activity);
            buttonLayout.setBaselineAligned(false);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The row has the same top margin as the back button, and its start margin is
            // edgeMargin plus iconSize, so it begins right after the back button on the same line.
            final RelativeLayout.LayoutParams buttonParams =
                    new RelativeLayout.LayoutParams(WRAP_CONTENT, MainApp.iconSize);
            buttonParams.topMargin = MainApp.iconSize;
            buttonParams.setMarginStart(MainApp.edgeMargin + MainApp.iconSize);
            actionView.addView(buttonLayout, buttonParams);
            // Each row button repeats the same setup: padding, centered scaling, rounding and
            // colors. Only the drawable differs.
            final MyButtonImage deviceButton = new MyButtonImage(videoFull.activity);
            deviceButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            deviceButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            deviceButton.setImageResource(R.drawable.outline_screen_rotation_white_24);
            deviceButton.setRound(spacePad, MainApp.roundType);
            deviceButton.setBgColors(Color.BLACK, -1586137739);
            // In a horizontal LinearLayout, children appear in the order they are added, so the
            // row runs device, scale, last, play, pip, option from the start side.
            buttonLayout.addView(deviceButton, MainApp.iconSize, MainApp.iconSize);
            final MyButtonImage scaleButton = new MyButtonImage(videoFull.activity);
            scaleButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            scaleButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            scaleButton.setImageResource(R.drawable.outline_zoom_out_map_white_24);
            scaleButton.setRound(spacePad, MainApp.roundType);
            scaleButton.setBgColors(Color.BLACK, -1586137739);
            buttonLayout.addView(scaleButton, MainApp.iconSize, MainApp.iconSize);
            final MyButtonImage lastButton = new MyButtonImage(videoFull.activity);
            lastButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            lastButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            lastButton.setImageResource(R.drawable.outline_arrow_right_alt_white_24);
            lastButton.setRound(spacePad, MainApp.roundType);
            lastButton.setBgColors(Color.BLACK, -1586137739);
            buttonLayout.addView(lastButton, MainApp.iconSize, MainApp.iconSize);
            final MyButtonImage playButton = new MyButtonImage(videoFull.activity);
            playButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            playButton.setImageResource(R.drawable.outline_slow_motion_video_white_24);
            playButton.setRound(spacePad, MainApp.roundType);
            playButton.setBgColors(Color.BLACK, -1586137739);
            buttonLayout.addView(playButton, MainApp.iconSize, MainApp.iconSize);
            final MyButtonImage pipButton = new MyButtonImage(videoFull.activity);
            pipButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            pipButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_white_24);
            pipButton.setRound(spacePad, MainApp.roundType);
            pipButton.setBgColors(Color.BLACK, -1586137739);
            buttonLayout.addView(pipButton, MainApp.iconSize, MainApp.iconSize);
            final MyButtonImage optionButton = new MyButtonImage(videoFull.activity);
            optionButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            optionButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            optionButton.setImageResource(R.drawable.outline_settings_white_24);
            optionButton.setRound(spacePad, MainApp.roundType);
            optionButton.setBgColors(Color.BLACK, -1586137739);
            buttonLayout.addView(optionButton, MainApp.iconSize, MainApp.iconSize);
            // Four local names differ from their fields: deviceButton goes to menuButton,
            // scaleButton to zoomButton, playButton to rateButton and optionButton to
            // settingButton. Code that uses these fields has to follow this mapping.
            videoFull.screenView = screenView;
            videoFull.controller = actionView;
            videoFull.titleText = titleText;
            videoFull.backButton = backButton;
            videoFull.buttonLayout = buttonLayout;
            videoFull.menuButton = deviceButton;
            videoFull.zoomButton = scaleButton;
            videoFull.lastButton = lastButton;
            videoFull.rateButton = playButton;
            videoFull.pipButton = pipButton;
            videoFull.settingButton = optionButton;
        }
        // This check runs whether or not the build happened; a null rootView ends the chain before
        // step 39.
        if (videoFull.rootView == null) {
            return;
        }
        videoFull.rootView.post(new WebVideoFull$39(videoFull));
    }
}
