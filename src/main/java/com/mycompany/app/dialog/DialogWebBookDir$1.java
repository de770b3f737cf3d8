/*
 * Builds the content of a DialogWebBookDir and shows it, doing nothing if the dialog has no
 * context. It creates an edit field and an apply button inside a MyDialogLinear and stores them on
 * the dialog. It then posts the colour, focus, keyboard and listener setup to mMainHandler. Both
 * the editor action and the apply click queue createFolder behind mNameLock, but a click on an
 * activated button cancels the running task instead. The dialog is shown only after initView
 * reports its bottom view ready, and every posted step first checks that dismiss has not already
 * cleared the fields.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

class DialogWebBookDir$1 implements Runnable
{
	/**
	 * The dialog whose fields this runnable fills in; every later callback reads its state through
	 * it.
	 */
	public final DialogWebBookDir dialog;

	public DialogWebBookDir$1(DialogWebBookDir dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		if (dialog.mContext == null)
		{
			return;
		}

		final Context context = dialog.mContext;

		// 다이얼로그 생성
		MyDialogLinear dialogView =
                LayoutSteps.newDialogLinear(context, 1);

		// 텍스트 입력창
		int size = (int) MainUtil.dpToPx(context, 72.0f);
		// The edit field is 72 dp tall, converted to pixels, and fills the width less
		// MainApp.padding on each side.
		MyEditText editView = new MyEditText(context);
		editView.setGravity(Gravity.CENTER_VERTICAL);
		editView.setSingleLine(true);
		editView.setTextDirection(TextView.TEXT_DIRECTION_LTR);
		editView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		// 커서 색 교체
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			// setTextCursorDrawable(int) exists only from API 29, so older versions keep the
			// default cursor.
			editView.setTextCursorDrawable(R.drawable.edit_cursor);
		}
		// Stops the keyboard from replacing the dialog with a full-screen edit view in landscape.
		editView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		editView.setBackground(null);
		editView.setElineColor(0);
		LinearLayout.LayoutParams editLayParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, size);
		editLayParams.setMarginStart(MainApp.padding);
		editLayParams.setMarginEnd(MainApp.padding);
		dialogView.addView(editView, editLayParams);

		// 적용 버튼
		MyLineText applyView = new MyLineText(context);
		applyView.setGravity(Gravity.CENTER);
		applyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		applyView.setLinePad(MainApp.padding);
		dialogView.addView(applyView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

		// The fields are set before posting, so the posted code and dismiss both work on the same
		// views.
		dialog.mDialogView = dialogView;
		dialog.mEditView = editView;
		dialog.mApplyView = applyView;
		// Without a main handler the views are built but never styled or shown.
		if (dialog.mMainHandler == null)
		{
			return;
		}
		dialog.mMainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The dialog may be dismissed between post and run, and dismiss nulls these
				// fields.
				if (dialog.mDialogView == null || dialog.mContext == null)
				{
					return;
				}
				// 다이얼로그 설정
				if (MainApp.isDarkMode)
				{
					// Night mode gives both views one text colour and the dark selector, while day
					// mode gives the button its own colour.
					int color = 0xFFFAFAFA;
					dialog.mEditView.setTextColor(color);
					dialog.mApplyView.setTextColor(color);
					dialog.mApplyView.setBackgroundResource(R.drawable.selector_normal_dark);
				}
				else
				{
					int color = 0xFF000000;
					dialog.mEditView.setTextColor(color);
					color = 0xFF1E66C8;
					dialog.mApplyView.setTextColor(color);
					dialog.mApplyView.setBackgroundResource(R.drawable.selector_normal);
				}
				dialog.mApplyView.setText(R.string.create_folder);
				// When focused, any existing text is selected, so typing replaces it.
				dialog.mEditView.setSelectAllOnFocus(true);

				dialog.mEditView.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (dialog.mEditView == null)
						{
							return;
						}
						// Focus is requested on a later message, and MainUtil.showKeyboard follows
						// 200 ms after that.
						dialog.mEditView.requestFocus();
						dialog.mEditView.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								if (dialog.mContext == null || dialog.mEditView == null)
								{
									return;
								}
								MainUtil.showKeyboard(dialog.mContext, dialog.mEditView);
							}
						}, 200);
					}
				});

				// Any editor action, such as the keyboard's done key, submits the name; returning
				// true consumes the event in every case.
				dialog.mEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
						if (dialog.mEditView == null)
						{
							return true;
						}
						if (dialog.mNameLock)
						{
							return true;
						}
						dialog.mNameLock = true;

						// createFolder runs on a later message, and mNameLock stays set until it
						// returns, so extra key events in between are dropped.
						dialog.mEditView.post(new Runnable()
						{
							@Override
							public void run()
							{
								DialogWebBookDir.createFolder(dialog);
								dialog.mNameLock = false;
							}
						});
						return true;
					}
				});

				dialog.mApplyView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (dialog.mApplyView == null)
						{
							return;
						}

						// 취소
						if (dialog.mApplyView.isActivated())
						{
							// An activated button means showProgress put it in cancel mode, so the
							// click stops the task instead of creating a folder.
							dialog.cancelTask();
							return;
						}

						// The editor action uses the same lock, so a key press and a click cannot
						// both queue createFolder.
						if (dialog.mNameLock)
						{
							return;
						}
						dialog.mNameLock = true;

						dialog.mApplyView.post(new Runnable()
						{
							@Override
							public void run()
							{
								DialogWebBookDir.createFolder(dialog);
								dialog.mNameLock = false;
							}
						});
					}
				});

				// Outside-touch cancel is enabled and the dialog shown only once initView reports
				// the bottom view ready.
				dialog.initView(dialog.mDialogView, new MyDialogBottom.BotViewListener()
				{
					@Override
					public void onViewCreated(View bottomView)
					{
						if (dialog.mDialogView == null)
						{
							return;
						}
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
					}
				});
			}
		});
	}
}
