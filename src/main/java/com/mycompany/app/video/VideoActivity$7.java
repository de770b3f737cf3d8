/*
 * Builds three hidden overlays on the frame view for brightness, volume and playback. Each is a
 * WebVideoProgress holding an optional icon, a large outlined text and a MyProgressVideo bar.
 * Brightness and volume are identical horizontal rows centred in the frame; the play overlay is a
 * full-width vertical stack with text over a horizontal bar. Once built, the views are stored on
 * the activity, given their children through setViews, and VideoActivity$8 is posted to initialise
 * them.
 */
package com.mycompany.app.video;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyProgressVideo;
import com.mycompany.app.view.MyTextView;
import com.mycompany.app.web.WebVideoProgress;

class VideoActivity$7 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$7(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		// Without the frame view there is no parent, so no overlay is built and VideoActivity$8 is
		// never posted.
		if (activity.mFrameView != null) {
			// Sizes are written in dp and converted to pixels for this display, so the overlays
			// keep the same physical size across densities. The int casts drop any fraction.
			int padding = (int) MainUtil.dpToPx(activity, 20);
			int iconSize = (int) MainUtil.dpToPx(activity, 36);
			int textWidth = (int) MainUtil.dpToPx(activity, 90);
			int textMargin = (int) MainUtil.dpToPx(activity, 10);
			// progressWidth is the bar thickness in both layouts. It is the width of the vertical
			// bars in the brightness and volume rows and the height of the horizontal play bar.
			int progressWidth = (int) MainUtil.dpToPx(activity, 10);
			int progressHeight = (int) MainUtil.dpToPx(activity, 160);
			// The play text's side margins come from the app-wide edge margin rather than a dp
			// constant.
			int padding4 = MainApp.edgeMargin;

			WebVideoProgress brightView = new WebVideoProgress(activity);
			brightView.setPadding(padding, padding, padding, padding);
			brightView.setGravity(Gravity.CENTER_VERTICAL);
			brightView.setBaselineAligned(false);
			brightView.setOrientation(LinearLayout.HORIZONTAL);
			brightView.setTouchable(true);
			brightView.setAutoHide(true);
			// GONE keeps the overlay out of layout and drawing until something makes it visible.
			brightView.setVisibility(View.GONE);
			FrameLayout.LayoutParams brightParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The brightness and volume overlays both use CENTER gravity, so they occupy the same
			// spot in the frame.
			brightParams.gravity = Gravity.CENTER;
			activity.mFrameView.addView(brightView, brightParams);
			ImageView brightIcon = new ImageView(activity);
			brightIcon.setImageResource(R.drawable.outline_brightness_6_white_36);
			LinearLayout.LayoutParams brightIconParams = new LinearLayout.LayoutParams(
					iconSize, iconSize);
			// Icon, text and bar sit left to right in the row, in the order they are added.
			brightIconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			brightView.addView(brightIcon, brightIconParams);
			MyTextView brightText = new MyTextView(activity);
			brightText.setGravity(Gravity.CENTER_HORIZONTAL);
			brightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			brightText.setTextColor(Color.WHITE);
			brightText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			// Without font padding, the 40 dp text takes no extra space above and below its
			// glyphs, so it lines up vertically with the icon.
			brightText.setIncludeFontPadding(false);
			brightText.setOutlineColor(Color.BLACK);
			// The 90 dp minimum keeps the row from shrinking when the text is short.
			brightText.setMinWidth(textWidth);
			LinearLayout.LayoutParams brightTextParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			brightTextParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			brightTextParams.setMarginStart(textMargin);
			brightView.addView(brightText, brightTextParams);
			MyProgressVideo brightProgress = new MyProgressVideo(activity);
			LinearLayout.LayoutParams brightProgressParams = new LinearLayout.LayoutParams(
					progressWidth, progressHeight);
			// The 20 dp padding value doubles as the gap between the text and the bar.
			brightProgressParams.setMarginStart(padding);
			brightView.addView(brightProgress, brightProgressParams);

			// The volume overlay repeats the brightness build step for step with only the icon
			// changed, so a layout change must be made in both places.
			WebVideoProgress volumeView = new WebVideoProgress(activity);
			volumeView.setPadding(padding, padding, padding, padding);
			volumeView.setGravity(Gravity.CENTER_VERTICAL);
			volumeView.setBaselineAligned(false);
			volumeView.setOrientation(LinearLayout.HORIZONTAL);
			volumeView.setTouchable(true);
			volumeView.setAutoHide(true);
			volumeView.setVisibility(View.GONE);
			FrameLayout.LayoutParams volumeParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			volumeParams.gravity = Gravity.CENTER;
			activity.mFrameView.addView(volumeView, volumeParams);
			ImageView volumeIcon = new ImageView(activity);
			volumeIcon.setImageResource(R.drawable.ic_volume);
			LinearLayout.LayoutParams volumeIconParams = new LinearLayout.LayoutParams(
					iconSize, iconSize);
			volumeIconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			volumeView.addView(volumeIcon, volumeIconParams);
			MyTextView volumeText = new MyTextView(activity);
			volumeText.setGravity(Gravity.CENTER_HORIZONTAL);
			volumeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			volumeText.setTextColor(Color.WHITE);
			volumeText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			volumeText.setIncludeFontPadding(false);
			volumeText.setOutlineColor(Color.BLACK);
			volumeText.setMinWidth(textWidth);
			LinearLayout.LayoutParams volumeTextParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			volumeTextParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			volumeTextParams.setMarginStart(textMargin);
			volumeView.addView(volumeText, volumeTextParams);
			MyProgressVideo volumeProgress = new MyProgressVideo(activity);
			LinearLayout.LayoutParams volumeProgressParams = new LinearLayout.LayoutParams(
					progressWidth, progressHeight);
			volumeProgressParams.setMarginStart(padding);
			volumeView.addView(volumeProgress, volumeProgressParams);

			WebVideoProgress playView = new WebVideoProgress(activity);
			// There is no horizontal padding here. The text gets its side space from the
			// edge-margin margins, and the bar runs edge to edge.
			playView.setPadding(0, padding, 0, padding);
			playView.setOrientation(LinearLayout.VERTICAL);
			playView.setTouchable(true);
			playView.setAutoHide(true);
			playView.setVisibility(View.GONE);
			FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Full width with vertical centring puts the play overlay across the middle of the
			// frame. It was added after the other two, so it is drawn above them.
			playParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			activity.mFrameView.addView(playView, playParams);
			MyTextView playText = new MyTextView(activity);
			playText.setGravity(Gravity.CENTER_HORIZONTAL);
			// A single line keeps the play text one line high inside the WRAP_CONTENT overlay.
			playText.setSingleLine(true);
			playText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			playText.setTextColor(Color.WHITE);
			playText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			playText.setIncludeFontPadding(false);
			playText.setOutlineColor(Color.BLACK);
			LinearLayout.LayoutParams playTextParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			playTextParams.setMarginStart(padding4);
			playTextParams.setMarginEnd(padding4);
			playView.addView(playText, playTextParams);
			MyProgressVideo playProgress = new MyProgressVideo(activity);
			LinearLayout.LayoutParams playProgressParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					progressWidth);
			playProgressParams.gravity = Gravity.CENTER_HORIZONTAL;
			// The top margin reuses the 20 dp padding to separate the bar from the text above it.
			playProgressParams.topMargin = padding;
			playView.addView(playProgress, playProgressParams);
			
			// These fields stay null until this point. VideoActivity$8 checks mBrightView for null
			// before initialising.
			activity.mBrightView = brightView;
			activity.mVolumeView = volumeView;
			activity.mPlayView = playView;

			activity.mBrightView.setViews(brightIcon, brightText, brightProgress);
			activity.mVolumeView.setViews(volumeIcon, volumeText, volumeProgress);
			// The play overlay has no icon, so null fills the icon slot.
			activity.mPlayView.setViews(null, playText, playProgress);
			
			// VideoActivity$8 initialises the overlays in a later main-loop turn. With a null
			// handler the views exist but are not initialised here.
			if (activity.mainHandler != null) {
				activity.mainHandler.post(new VideoActivity$8(activity));
			}
		}
	}
}
