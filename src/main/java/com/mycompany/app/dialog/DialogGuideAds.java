/*
 * Bottom dialog presenting ads guide text and a sample ad, with its views built in posted steps
 * rather than in the constructor. The constructor posts DialogGuideAds$1, which builds the views
 * and posts DialogGuideAds$2; that step fills them and passes DialogGuideAds$4 to setBotView so
 * show runs once the view exists. dismiss releases and nulls the fields, and each step checks them
 * first, so a dismiss at any point stops the chain.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

public class DialogGuideAds extends MyDialogBottom {
	public MyDialogLinear content;
	public ImageView icon;
	public AppCompatTextView titleView;
	public AppCompatTextView adsTitle;
	public AppCompatTextView adsBody;
	public AppCompatTextView websiteTitle;
	public AppCompatTextView websiteBody;
	public AppCompatTextView sampleText;
	public MyLineText okButton;
	
	public MyRoundFrame roundFrame;
	public FrameLayout frameContent;
	public View notiIcon;
	public View infoIcon;
	public View backIcon;
	public View adIcon;
	public AppCompatTextView sampleChip;
	public AppCompatTextView sampleTitle;
	public AppCompatTextView sampleSubtitle;
	
	/**
	 * Set after the MyDialogBottom constructor returns, since field initialisers run after
	 * super(); it also serves as the sign that dismiss has not run yet.
	 */
	public Context dialogContext = getContext();
	
	public DialogGuideAds(MainActivity mainActivity) {
		super(mainActivity);
		if (handler == null) {
			return;
		}
		handler.post(new DialogGuideAds$1(this));
	}
	
	@Override
	public final void dismiss() {
		showing = false;
		if (dialogContext == null) {
			return;
		}
		if (content != null) {
			content.release();
			content = null;
		}
		if (okButton != null) {
			okButton.release();
			okButton = null;
		}
		if (roundFrame != null) {
			roundFrame.release();
			roundFrame = null;
		}
		dialogContext = null;
		icon = null;
		titleView = null;
		adsTitle = null;
		adsBody = null;
		websiteTitle = null;
		websiteBody = null;
		sampleText = null;
		frameContent = null;
		notiIcon = null;
		infoIcon = null;
		backIcon = null;
		adIcon = null;
		sampleChip = null;
		sampleTitle = null;
		sampleSubtitle = null;
		super.dismiss();
	}
}
