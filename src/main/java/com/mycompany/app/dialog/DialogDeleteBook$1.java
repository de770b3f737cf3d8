/*
 * Builds the delete dialog's content views when the owner's handler runs it, stores each view in a
 * field of the owning DialogDeleteBook, then posts DialogDeleteBook$2 to fill them in. The tree is
 * a vertical dialog layout holding a 72dp header frame with a round icon and a title, a progress
 * section with a total label, a count and a bar, and a full-width action button. The progress
 * section starts hidden; DialogDeleteBook$3$1 makes it visible when a deletion starts, so before
 * that only the header and the button show.
 */
package com.mycompany.app.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundImage;

class DialogDeleteBook$1 implements Runnable
{
	public final DialogDeleteBook owner;

	public DialogDeleteBook$1(DialogDeleteBook owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		//지연 생성 부분
		Context context = this.owner.context;
		// The owner's dismiss nulls context, so a run that arrives after dismissal builds nothing
		// and never posts the fill step.
		if (context == null) {
			return;
		}
		MyDialogLinear mainView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
		
		//아이콘, 제목
		float iconSize = MainUtil.dpToPx(context, 72);
		// The same 72dp value is both the header height and the title's start margin, so the title
		// text begins after a 72dp strip that holds the icon.
		int iconTemp = (int) iconSize;
		ViewGroup iconFrame = new FrameLayout(context);
		mainView.addView(iconFrame, MATCH_PARENT, iconTemp);
		
		MyRoundImage iconImage = new MyRoundImage(context);
		iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A radius of half of MainApp.iconSize, on a view sized iconSize by iconSize, matches the
		// corner rounding to half the side of the square view.
		iconImage.setCircleRadius(MainApp.iconSize / 2.0f);
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
				MainApp.iconSize, MainApp.iconSize);
		iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		iconParams.setMarginStart(MainApp.padDefault);
		iconFrame.addView(iconImage, iconParams);
		
		AppCompatTextView titleView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(context, null, 2);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
				MATCH_PARENT, WRAP_CONTENT);
		titleParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		titleParams.setMarginStart(iconTemp);
		titleParams.setMarginEnd(MainApp.padDefault);
		iconFrame.addView(titleView, titleParams);
		
		//전체, 현재
		MyLineLinear totalLayout = new MyLineLinear(context);
		totalLayout.setPadding(MainApp.padDefault, MainApp.padDefault, MainApp.padDefault, MainApp.paddingSub);
		totalLayout.setOrientation(LinearLayout.VERTICAL);
		totalLayout.setLinePad(MainApp.padDefault);
		totalLayout.setLineUp(true);
		totalLayout.setVisibility(View.GONE);
		mainView.addView(totalLayout, MATCH_PARENT, WRAP_CONTENT);
		
		ViewGroup totalFrame = new FrameLayout(context);
		totalLayout.addView(totalFrame, MATCH_PARENT, WRAP_CONTENT);
		
		AppCompatTextView totalLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
		totalLabel.setText(R.string.total);
		totalFrame.addView(totalLabel, WRAP_CONTENT, WRAP_CONTENT);
		
		AppCompatTextView countView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
		FrameLayout.LayoutParams countParams =
				new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// END gravity puts the count at the far end of the same frame row that holds the
		// start-aligned total label.
		countParams.gravity = Gravity.END;
		totalFrame.addView(countView, countParams);
		
		MyProgressBar progressBar = new MyProgressBar(context);
		int barSize = (int) MainUtil.dpToPx(context, 12);
		FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
				MATCH_PARENT, barSize);
		barParams.topMargin = MainApp.paddingSub;
		totalLayout.addView(progressBar, barParams);
		
		//삭제
		MyLineText actionButton = new MyLineText(context);
		actionButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		actionButton.setText(R.string.delete);
		actionButton.setLinePad(MainApp.padDefault);
		actionButton.setLineUp(true);
		// The delete label set here is overwritten by DialogDeleteBook$2, which chooses stop,
		// delete file, delete record or delete for the final text.
		mainView.addView(actionButton, MATCH_PARENT, MainApp.buttonHeight);
		
		//변수 할당
		this.owner.contentLayout = mainView;
		this.owner.iconImage = iconImage;
		this.owner.titleView = titleView;
		this.owner.totalLayout = totalLayout;
		this.owner.totalLabel = totalLabel;
		this.owner.countView = countView;
		this.owner.progressBar = progressBar;
		this.owner.actionButton = actionButton;

		// DialogDeleteBook$2, the click handler, the task's progress callback and dismiss all
		// reach the views through the owner's fields assigned just above, so the fill step is
		// posted only after they are set; with no handler the views exist but are never filled,
		// attached or shown by this path.
		if (this.owner.handler != null) {
			this.owner.handler.post(new DialogDeleteBook$2(this.owner));
		}
	}
}
