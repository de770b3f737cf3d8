/*
 * Builds three hidden, auto-hiding touch panels inside screenView, for brightness, volume and
 * time. The brightness and volume panels each hold an icon, a 40 dp bold outlined number and a
 * narrow vertical bar. The time panel holds a single-line text above a horizontal bar sized from
 * screenView. The build runs only when brightView is null and both screenView and the activity
 * exist. In every case the step then posts the next nested runnable on rootView.
 */
package com.mycompany.app.web;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyProgressVideo;
import com.mycompany.app.view.MyTextView;

class WebVideoFull$39$1 implements Runnable
{
    public final WebVideoFull$39 parent;

    public WebVideoFull$39$1(WebVideoFull$39 videoFull) {
        parent = videoFull;
    }

    @Override
    public final void run() {
        // brightView is the built flag; all three panel fields are assigned together further down,
        // so this one null check covers all of them.
        if (parent.webVideo.brightView == null) {
            // Without screenView from step 38, or without an activity, the panels are not built,
            // but the chain still continues below.
            if (parent.webVideo.screenView != null) {
                if (parent.webVideo.activity != null) {
                    final int basePad = (int) MainUtil.dpToPx(parent.webVideo.activity, 20);
                    // Sizes in dp: 20 padding, 36 icon square, 90 minimum text width, and a 10 by
                    // 160 vertical bar.
                    final int basePad2 = (int) MainUtil.dpToPx(parent.webVideo.activity, 36);
                    final int widthSize = (int) MainUtil.dpToPx(parent.webVideo.activity, 90);
                    final int pad5 = (int) MainUtil.dpToPx(parent.webVideo.activity, 10);
                    // pad5 and widthSize2 are both 10 dp. widthSize2 is also reused as the height
                    // of the time bar.
                    final int widthSize2 = (int) MainUtil.dpToPx(parent.webVideo.activity, 10);
                    final int heightSize = (int) MainUtil.dpToPx(parent.webVideo.activity, 160);
                    // The brightness panel lays out its children horizontally and vertically
                    // centered. It is touchable, auto-hiding and starts GONE.
                    final WebVideoProgress brightView = new WebVideoProgress(parent.webVideo.activity);
                    brightView.setPadding(basePad, basePad, basePad, basePad);
                    brightView.setGravity(Gravity.CENTER_VERTICAL);
                    brightView.setBaselineAligned(false);
                    brightView.setOrientation(LinearLayout.HORIZONTAL);
                    brightView.setTouchable(true);
                    brightView.setAutoHide(true);
                    brightView.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams frameParams =
                            new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    // The panel is centered in screenView. The volume panel uses the same gravity,
                    // so the two occupy the same spot.
                    frameParams.gravity = Gravity.CENTER;
                    parent.webVideo.screenView.addView(brightView, frameParams);
                    final ImageView brightImage = new ImageView(parent.webVideo.activity);
                    brightImage.setImageResource(R.drawable.outline_brightness_6_white_36);
                    final LinearLayout.LayoutParams imageParams =
                            new LinearLayout.LayoutParams(basePad2, basePad2);
                    // The icon is a 36 dp square at the start edge, vertically centered.
                    imageParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    brightView.addView(brightImage, imageParams);
                    final MyTextView brightText = new MyTextView(parent.webVideo.activity);
                    brightText.setGravity(Gravity.CENTER_HORIZONTAL);
                    brightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                    brightText.setTextColor(Color.WHITE);
                    brightText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    // Dropping the font padding keeps the 40 dp number tight against the icon's
                    // vertical center.
                    brightText.setIncludeFontPadding(false);
                    brightText.setOutlineColor(Color.BLACK);
                    // The 90 dp minimum width stops the panel from narrowing when the number has
                    // fewer digits.
                    brightText.setMinWidth(widthSize);
                    final LinearLayout.LayoutParams textParams =
                            new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    textParams.setMarginStart(pad5);
                    brightView.addView(brightText, textParams);
                    final MyProgressVideo brightBar = new MyProgressVideo(parent.webVideo.activity);
                    final LinearLayout.LayoutParams barParams =
                            new LinearLayout.LayoutParams(widthSize2, heightSize);
                    barParams.setMarginStart(basePad);
                    brightView.addView(brightBar, barParams);
                    // The volume panel repeats the brightness layout exactly; only the icon
                    // drawable differs.
                    final WebVideoProgress volumeView = new WebVideoProgress(parent.webVideo.activity);
                    volumeView.setPadding(basePad, basePad, basePad, basePad);
                    volumeView.setGravity(Gravity.CENTER_VERTICAL);
                    volumeView.setBaselineAligned(false);
                    volumeView.setOrientation(LinearLayout.HORIZONTAL);
                    volumeView.setTouchable(true);
                    volumeView.setAutoHide(true);
                    volumeView.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams frame2Params =
                            new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    frame2Params.gravity = Gravity.CENTER;
                    parent.webVideo.screenView.addView(volumeView, frame2Params);
                    final ImageView volumeImage = new ImageView(parent.webVideo.activity);
                    volumeImage.setImageResource(R.drawable.ic_volume);
                    final LinearLayout.LayoutParams image2Params =
                            new LinearLayout.LayoutParams(basePad2, basePad2);
                    image2Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    volumeView.addView(volumeImage, image2Params);
                    final MyTextView volumeText = new MyTextView(parent.webVideo.activity);
                    volumeText.setGravity(Gravity.CENTER_HORIZONTAL);
                    volumeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                    volumeText.setTextColor(Color.WHITE);
                    volumeText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    volumeText.setIncludeFontPadding(false);
                    volumeText.setOutlineColor(Color.BLACK);
                    volumeText.setMinWidth(widthSize);
                    final LinearLayout.LayoutParams text2Params =
                            new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    text2Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    text2Params.setMarginStart(pad5);
                    volumeView.addView(volumeText, text2Params);
                    final MyProgressVideo volumeBar = new MyProgressVideo(parent.webVideo.activity);
                    final LinearLayout.LayoutParams bar2Params =
                            new LinearLayout.LayoutParams(widthSize2, heightSize);
                    bar2Params.setMarginStart(basePad);
                    volumeView.addView(volumeBar, bar2Params);
                    final WebVideoProgress timeView = new WebVideoProgress(parent.webVideo.activity);
                    // Padding is top and bottom only, so the children can span the full width.
                    timeView.setPadding(0, basePad, 0, basePad);
                    timeView.setOrientation(LinearLayout.VERTICAL);
                    timeView.setTouchable(true);
                    timeView.setAutoHide(true);
                    timeView.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams frame3Params =
                            new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                    frame3Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    parent.webVideo.screenView.addView(timeView, frame3Params);
                    final MyTextView timeText = new MyTextView(parent.webVideo.activity);
                    timeText.setGravity(Gravity.CENTER_HORIZONTAL);
                    timeText.setSingleLine(true);
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                    timeText.setTextColor(Color.WHITE);
                    timeText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    timeText.setIncludeFontPadding(false);
                    timeText.setOutlineColor(Color.BLACK);
                    final LinearLayout.LayoutParams timeParams =
                            new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                    // timeText spans the width less sideMargin on each side, the same margins used
                    // to size the bar below.
                    timeParams.setMarginStart(MainApp.sideMargin);
                    timeParams.setMarginEnd(MainApp.sideMargin);
                    timeView.addView(timeText, timeParams);
                    // seekWidth stays MATCH_PARENT when screenView is not measured yet (width
                    // or height 0) or the margins leave no room; otherwise the bar takes the
                    // shorter side minus both margins, e.g. 1080x1920 with sideMargin 40 gives
                    // 1000 px and barWidth becomes barExtra + 1000
                    int seekWidth = MATCH_PARENT;
                    int width = parent.webVideo.screenView.getWidth();
                    int height = parent.webVideo.screenView.getHeight();
                    if (width != 0 && height != 0) {
                        final int sideSize = Math.min(width, height) - MainApp.sideMargin * 2;
                        if (sideSize > 0) {
                            seekWidth = sideSize;
                            // barWidth is set only on this path. When the frame is unmeasured or
                            // too small, it keeps whatever value it already had.
                            timeView.barWidth = MainApp.barExtra + sideSize;
                        }
                    }
                    final MyProgressVideo timeBar = new MyProgressVideo(parent.webVideo.activity);
                    final LinearLayout.LayoutParams time2Params =
                            new LinearLayout.LayoutParams(seekWidth, widthSize2);
                    time2Params.gravity = Gravity.CENTER_HORIZONTAL;
                    time2Params.topMargin = basePad;
                    timeView.addView(timeBar, time2Params);
                    // The fields are set only after every child is attached, so a non-null
                    // brightView means all three panels are complete.
                    parent.webVideo.brightView = brightView;
                    parent.webVideo.volumeView = volumeView;
                    parent.webVideo.timeView = timeView;
                    // The time panel has no icon, so null is passed for the image view.
                    brightView.setViews(brightImage, brightText, brightBar);
                    parent.webVideo.volumeView.setViews(volumeImage, volumeText, volumeBar);
                    parent.webVideo.timeView.setViews(null, timeText, timeBar);
                }
            }
        }
        // This runs whether or not the panels were built, so the chain reaches initControls either
        // way unless rootView is gone.
        if (parent.webVideo.rootView == null) {
            return;
        }
        parent.webVideo.rootView.post(new WebVideoFull$39$1$1(this));
    }
}
