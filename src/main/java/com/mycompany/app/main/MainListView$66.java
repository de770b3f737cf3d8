/*
 * Builds and shows a guide overlay over the list content when it runs. It only acts while
 * PrefRead.isGuideShown is true, fadeFrame is still empty, and both contentLayout and the activity
 * context exist. Storing the new frame in fadeFrame is what stops a second run from stacking
 * another overlay. The view tree is a padded fade frame that holds a rounded box pinned to the
 * bottom. Inside the box sits a horizontally centred vertical layout with a single white text
 * view.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

class MainListView$66
implements Runnable
{
	public final MainListView listView;

	public MainListView$66(MainListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		MainListView mainListView = listView;
		Context context = mainListView.activity;
		if (PrefRead.isGuideShown && mainListView.fadeFrame == null && mainListView.contentLayout != null && context != null)
		{
			MyFadeFrame guideFrame = new MyFadeFrame(context);
			int framePadding = MainApp.framePadding;
			guideFrame.setPadding(framePadding, framePadding, framePadding, framePadding);
			FrameLayout guideBox = new FrameLayout(context);
			guideBox.setBackgroundResource(R.drawable.round_guide_8);
			android.widget.FrameLayout.LayoutParams boxParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The guide box sits at the bottom, mirrored in right-to-left layouts.
			boxParams.gravity = Gravity.BOTTOM | Gravity.START;
			guideFrame.addView(guideBox, boxParams);
			LinearLayout textLayout = new LinearLayout(context);
			int boxPadding = MainApp.boxPadding;
			textLayout.setPadding(boxPadding, boxPadding, boxPadding, boxPadding);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			android.widget.FrameLayout.LayoutParams textParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_HORIZONTAL;
			guideBox.addView(textLayout, textParams);
			AppCompatTextView guideText = new AppCompatTextView(context, null);
			guideText.setLineSpacing(MainApp.lineSpacing, 1.0F);
			guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
			guideText.setTextColor(Color.WHITE);
			textLayout.addView(guideText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The frame goes into fadeFrame before any listener is attached, because the next
			// calls reach it through that field rather than through the local variable.
			mainListView.fadeFrame = guideFrame;
			// Three string resources are joined with a blank line between each, so the text shows
			// three separate blocks.
			guideText.setText((new StringBuilder()).append(context.getString(R.string.filter_user_1)).append("\n\n").append(context.getString(R.string.filter_guide_3)).append("\n\n").append(context.getString(R.string.filter_user_2)).toString());
			mainListView.fadeFrame.setListener(new MainListView$67(mainListView));
			mainListView.fadeFrame.setOnTouchListener(new MainListView$68(mainListView));
			guideBox.setOnClickListener(new MainListView$69(mainListView));
			// The overlay is attached last, filling contentLayout, so the whole tree is built and
			// wired before it joins the screen.
			mainListView.contentLayout.addView(mainListView.fadeFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
}
