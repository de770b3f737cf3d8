/*
 * Builds the dialog's view tree: a vertical content layout that holds a padded relative area and,
 * below it, a row with skip and cancel buttons. The relative area holds the header (title and
 * count), an index label, a progress area (size row, bar and failure text) and a cover. Each view
 * is stored in a public field of the dialog, so the task, the click handlers and the progress
 * runnables can reach and update it later. Once everything is built, it posts the second step,
 * which colors the views, starts the first download task and shows the dialog.
 */
package com.mycompany.app.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyProgressBar;

class DialogUpdateFilter$1 implements Runnable
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$1(DialogUpdateFilter dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// Dismiss clears context, so a dismiss before this runnable runs leaves nothing to build.
		if (dialog.context == null) {
			return;
		}

		// These ids let sibling views anchor to one another through RelativeLayout rules; the
		// header, the size row and the count view are the anchors.
		int viewFrameId = R.id.item_frame_view;
		int viewInfoId = R.id.item_info_view;
		int viewCountId = R.id.item_count_view;

		dialog.contentLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(dialog.context, LinearLayout.VERTICAL);

		RelativeLayout subLayout = new RelativeLayout(dialog.context);
		int padding = MainApp.paddingSize;
		subLayout.setPadding(padding, padding, padding, padding);
		dialog.contentLayout.addView(subLayout, MATCH_PARENT, WRAP_CONTENT);

		dialog.headerLayout = new MyLineRelative(dialog.context);
		dialog.headerLayout.setId(viewFrameId);
		dialog.headerLayout.setPadding(0, 0, 0, MainApp.paddingSize);
		dialog.headerLayout.setLinePad(MainApp.paddingSize);
		// The header stays hidden until a DialogTask constructor fills in the title and index and
		// makes it visible.
		dialog.headerLayout.setVisibility(View.GONE);
		subLayout.addView(dialog.headerLayout, MATCH_PARENT, WRAP_CONTENT);

		dialog.countView = new AppCompatTextView(dialog.context, null);
		dialog.countView.setId(viewCountId);
		dialog.countView.setTextDirection(View.TEXT_DIRECTION_LTR);
		dialog.countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		// INVISIBLE rather than GONE keeps the view's width in the layout, so the title anchored
		// to its start still leaves that slot free.
		dialog.countView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		countParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		dialog.headerLayout.addView(dialog.countView, countParams);

		dialog.titleView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(dialog.context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		// The title fills the width up to the start of the count view, with one padding of gap
		// before it.
		RelativeLayout.LayoutParams titleParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(MATCH_PARENT, WRAP_CONTENT, RelativeLayout.START_OF, viewCountId);
		titleParams.setMarginEnd(MainApp.paddingSize);
		dialog.headerLayout.addView(dialog.titleView, titleParams);

		dialog.indexView = new AppCompatTextView(dialog.context, null);
		dialog.indexView.setTextDirection(View.TEXT_DIRECTION_LTR);
		dialog.indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		dialog.indexView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// The index view belongs to the outer area, not the header, and is placed at the end of
		// the header's bottom edge, lifted by one padding.
		indexParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewFrameId);
		indexParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		indexParams.bottomMargin = MainApp.paddingSize;
		subLayout.addView(dialog.indexView, indexParams);

		dialog.progressLayout = new RelativeLayout(dialog.context);
		dialog.progressLayout.setVisibility(View.GONE);
		// The progress area sits below the header and stays hidden until a task starts.
		RelativeLayout.LayoutParams progressParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(MATCH_PARENT, WRAP_CONTENT, RelativeLayout.BELOW, viewFrameId);
		progressParams.topMargin = MainApp.paddingSize;
		subLayout.addView(dialog.progressLayout, progressParams);

		dialog.sizeLayout = new FrameLayout(dialog.context);
		dialog.sizeLayout.setId(viewInfoId);
		dialog.progressLayout.addView(dialog.sizeLayout, MATCH_PARENT, WRAP_CONTENT);

		dialog.sizeLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(dialog.context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		dialog.sizeLabel.setText(R.string.size);
		dialog.sizeLayout.addView(dialog.sizeLabel, WRAP_CONTENT, WRAP_CONTENT);

		dialog.sizeValue = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(dialog.context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		FrameLayout.LayoutParams sizeParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// The label and the value share one FrameLayout row, with the label at the start and the
		// value pushed to the end.
		sizeParams.gravity = Gravity.END;
		dialog.sizeLayout.addView(dialog.sizeValue, sizeParams);

		// The bar is 12 dp tall, converted to pixels, and is anchored just below the size row.
		int height = (int) MainUtil.dpToPx(dialog.context, 12.0F);
		dialog.progressBar = new MyProgressBar(dialog.context);
		RelativeLayout.LayoutParams barParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(MATCH_PARENT, height, RelativeLayout.BELOW, viewInfoId);
		barParams.topMargin = MainApp.padSmall;
		dialog.progressLayout.addView(dialog.progressBar, barParams);

		dialog.failView = new AppCompatTextView(dialog.context, null);
		dialog.failView.setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.failView.setLineSpacing(MainApp.padSmall, 1.0f);
		dialog.failView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		dialog.failView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams failParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// The failure text is centered over the whole progress area; on failure the size row and
		// bar become INVISIBLE, so the area keeps its height and the text takes their place.
		failParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		dialog.progressLayout.addView(dialog.failView, failParams);

		dialog.coverView = new MyCoverView(dialog.context);
		dialog.coverView.setVisibility(View.GONE);
		// The cover is a square one item height wide, centered over the outer area and hidden.
		RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
		coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		subLayout.addView(dialog.coverView, coverParams);

		MyLineLinear buttonBox = new MyLineLinear(dialog.context);
		buttonBox.setBaselineAligned(false);
		buttonBox.setOrientation(LinearLayout.HORIZONTAL);
		buttonBox.setLinePad(MainApp.paddingSize);
		buttonBox.setLineUp(true);
		dialog.skipButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLineText(dialog.contentLayout, buttonBox, MATCH_PARENT, MainApp.itemHeight, dialog.context);
		// Skip starts hidden and is only shown after a failed download, when the queue holds more
		// than one item.
		dialog.skipButton.setGravity(Gravity.CENTER);
		dialog.skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		dialog.skipButton.setText(R.string.skip);
		dialog.skipButton.initLine(dialog.context);
		dialog.skipButton.setVisibility(View.GONE);
		// Both buttons take weight 1 with zero width, so they split the row evenly when skip is
		// visible; otherwise cancel fills the row.
		LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(0, MATCH_PARENT);
		skipParams.weight = 1.0f;
		dialog.cancelButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewText(buttonBox, dialog.skipButton, skipParams, dialog.context, null);
		dialog.cancelButton.setGravity(Gravity.CENTER);
		dialog.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		LinearLayout.LayoutParams cancelParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(dialog.cancelButton, R.string.cancel, 0, MATCH_PARENT);
		cancelParams.weight = 1.0f;
		buttonBox.addView(dialog.cancelButton, cancelParams);

		// Without a handler the second step, which starts the download and shows the dialog, never
		// runs.
		if (dialog.handler == null) {
			return;
		}
		dialog.handler.post(new DialogUpdateFilter$2(dialog));
	}
}
