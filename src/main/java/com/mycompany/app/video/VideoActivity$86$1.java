/*
 * Builds, only once, a hidden auto-hiding overlay with an icon and large outlined text for the
 * subtitle position, centres it in the activity's frame view, and stores it and its text view on
 * the activity. It then posts a follow-up through the main handler that reports the sub views as
 * ready.
 */
package com.mycompany.app.video;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyTextView;
import com.mycompany.app.web.WebVideoProgress;

class VideoActivity$86$1
  implements Runnable
{
  public final VideoActivity$86 parent;

  public VideoActivity$86$1(VideoActivity$86 param86)
  {
    this.parent = param86;
  }
  
  @Override
  public final void run()
  {
    VideoActivity localVideoActivity = this.parent.activity;
    // Skipped when the overlay already exists, so repeated runs never add a second one, or when
    // there is no context to build views with.
    if ((localVideoActivity.subPosProgress == null) && (localVideoActivity.context != null))
    {
      Context localContext = localVideoActivity.context;
      WebVideoProgress localWebVideoProgress = new WebVideoProgress(localContext);
      // Padding of 20 dp on each side, converted to whole pixels.
      int i = (int)MainUtil.dpToPx(localContext, 20.0F);
      localWebVideoProgress.setPadding(i, i, i, i);
      // Gravity 16 is CENTER_VERTICAL and orientation 0 makes a horizontal row; visibility 8
      // (GONE) keeps the overlay hidden until it is used.
      localWebVideoProgress.setGravity(16);
      localWebVideoProgress.setBaselineAligned(false);
      localWebVideoProgress.setOrientation(0);
      localWebVideoProgress.setTouchable(true);
      localWebVideoProgress.setAutoHide(true);
      localWebVideoProgress.setVisibility(8);
      ImageView localImageView = new ImageView(localContext);
      localImageView.setImageResource(R.drawable.ic_sub_pos);
      i = (int)MainUtil.dpToPx(localContext, 36.0F);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(i, i);
      // 8388627 is START | CENTER_VERTICAL, which puts the 36 dp icon at the start of the row.
      localLayoutParams.gravity = 8388627;
      localWebVideoProgress.addView(localImageView, localLayoutParams);
      MyTextView localMyTextView = new MyTextView(localContext);
      localMyTextView.setMinWidth((int)MainUtil.dpToPx(localContext, 90.0F));
      // The text is centred, 40 dip, white with a black outline, and at least 90 dp wide.
      localMyTextView.setGravity(1);
      localMyTextView.setTextSize(1, 40.0F);
      localMyTextView.setTextColor(-1);
      localMyTextView.setIncludeFontPadding(false);
      localMyTextView.setOutlineColor(-16777216);
      FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, -2);
      localLayoutParams1.gravity = 8388627;
      localLayoutParams1.setMarginStart((int)MainUtil.dpToPx(localContext, 10.0F));
      localWebVideoProgress.addView(localMyTextView, localLayoutParams1);
      FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(-2, -2);
      // Gravity 17 centres the overlay in the frame, and -2 means wrap content.
      localLayoutParams2.gravity = 17;
      localVideoActivity.mFrameView.addView(localWebVideoProgress, localLayoutParams2);
      // Both references are stored only after the view is added, so a set subPosProgress is already
      // in the frame.
      localVideoActivity.subPosProgress = localWebVideoProgress;
      localVideoActivity.subPosText = localMyTextView;
      // translucent rounded background behind the position text
      localWebVideoProgress.mDrawBack = true;
      localWebVideoProgress.mBackMode = 4;
      localWebVideoProgress.mBackPaint = new Paint();
      localWebVideoProgress.mBackPaint.setAntiAlias(true);
      localWebVideoProgress.mBackPaint.setStyle(Paint.Style.FILL);
      localWebVideoProgress.mBackPaint.setColor(1627389952);
      localWebVideoProgress.mBackRect = new RectF();
    }
    // Reached whether or not the overlay was just built; with no main handler, the ready call is
    // skipped.
    if (this.parent.activity.mainHandler == null) {
      return;
    }
    this.parent.activity.mainHandler.post(new VideoActivity$86$1$1(this));
  }
}
