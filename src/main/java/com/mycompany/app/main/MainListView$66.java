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

/**
 * Builds the filter guide overlay once. It does nothing unless the guide preference is on, no
 * overlay exists yet, and both the content layout and the context are present.
 */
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
		MainListView mainlistview = listView;
		Context context = mainlistview.activity;
		if (PrefRead.isGuideShown && mainlistview.fadeFrame == null && mainlistview.contentLayout != null && context != null)
		{
			MyFadeFrame myfadeframe = new MyFadeFrame(context);
			int framePadding = MainApp.framePadding;
			myfadeframe.setPadding(framePadding, framePadding, framePadding, framePadding);
			FrameLayout framelayout = new FrameLayout(context);
			framelayout.setBackgroundResource(R.drawable.round_guide_8);
			android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The guide box sits at the bottom, mirrored in right-to-left layouts.
			layoutparams.gravity = Gravity.BOTTOM | Gravity.START;
			myfadeframe.addView(framelayout, layoutparams);
			LinearLayout linearlayout = new LinearLayout(context);
			int boxPadding = MainApp.boxPadding;
			linearlayout.setPadding(boxPadding, boxPadding, boxPadding, boxPadding);
			linearlayout.setOrientation(LinearLayout.VERTICAL);
			android.widget.FrameLayout.LayoutParams layoutparams1 = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutparams1.gravity = Gravity.CENTER_HORIZONTAL;
			framelayout.addView(linearlayout, layoutparams1);
			AppCompatTextView appcompattextview = new AppCompatTextView(context, null);
			appcompattextview.setLineSpacing(MainApp.lineSpacing, 1.0F);
			appcompattextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
			appcompattextview.setTextColor(Color.WHITE);
			linearlayout.addView(appcompattextview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The field is set before the listeners are attached because the next lines reach the
			// overlay through it.
			mainlistview.fadeFrame = myfadeframe;
			appcompattextview.setText((new StringBuilder()).append(context.getString(R.string.filter_user_1)).append("\n\n").append(context.getString(R.string.filter_guide_3)).append("\n\n").append(context.getString(R.string.filter_user_2)).toString());
			mainlistview.fadeFrame.setListener(new MainListView$67(mainlistview));
			mainlistview.fadeFrame.setOnTouchListener(new MainListView$68(mainlistview));
			framelayout.setOnClickListener(new MainListView$69(mainlistview));
			mainlistview.contentLayout.addView(mainlistview.fadeFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
}
