/*
 * Builds the crop guide overlay when PrefPdf.mGuideCrop is on and no guide is attached yet. A
 * MyFadeFrame spanning the root view holds a rounded box pinned to the bottom start, with white
 * 16dp text centered horizontally inside it. Tapping the box hides the frame. A touch on either
 * view clears the preference through $42, and $41 detaches the frame once it has faded out.
 */
package com.mycompany.app.image;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

class ImageViewListVert$40 implements Runnable {
   public final ImageViewListVert owner;

   public ImageViewListVert$40(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ImageViewListVert owner = this.owner;
      if (PrefPdf.mGuideCrop) {
         // A non-null cropFrame means a guide is already attached, so a second one is never
         // stacked on top.
         if (owner.cropFrame == null) {
            if (owner.rootView != null) {
               ImageViewActivity activity = owner.activity;
               // Every view here needs the activity as its context; without an activity nothing is
               // built.
               if (activity != null) {
                  MyFadeFrame frame = new MyFadeFrame(activity);
                  int padFrame = MainApp.PADDING_FRAME;
                  frame.setPadding(padFrame, padFrame, padFrame, padFrame);
                  FrameLayout guideLayout = new FrameLayout(activity);
                  guideLayout.setBackgroundResource(R.drawable.round_guide_8);
                  FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  params.gravity = Gravity.BOTTOM | Gravity.START;
                  frame.addView(guideLayout, params);
                  LinearLayout textLayout = new LinearLayout(activity);
                  int padText = MainApp.textPadding;
                  textLayout.setPadding(padText, padText, padText, padText);
                  textLayout.setOrientation(LinearLayout.VERTICAL);
                  FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  textParams.gravity = Gravity.CENTER_HORIZONTAL;
                  guideLayout.addView(textLayout, textParams);
                  AppCompatTextView textView = new AppCompatTextView(activity, null);
                  textView.setLineSpacing(MainApp.lineSpacing, 1.0F);
                  textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                  textView.setTextColor(Color.WHITE);
                  textLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  // Stored before the following lines, which attach listeners through
                  // owner.cropFrame and read it again when they fire.
                  owner.cropFrame = frame;
                  textView.setText(R.string.pdf_crop_guide);
                  owner.cropFrame.setListener(new ImageViewListVert$41(owner));
                  owner.cropFrame.setOnTouchListener(new ImageViewListVert$42(owner));
                  // Checked for null because $41 clears cropFrame once the fade-out finishes.
                  guideLayout.setOnClickListener(v -> {
                     if (owner.cropFrame != null) {
                        owner.cropFrame.hide(true);
                     }
                  });
                  // The same touch handler is used for the frame and the box. It returns false, so
                  // the box's click listener still fires.
                  guideLayout.setOnTouchListener(new ImageViewListVert$42(owner));
                  // The guide only becomes visible here, attached at the full size of the root
                  // view.
                  owner.rootView.addView(owner.cropFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
               }
            }
         }
      }
   }
}
